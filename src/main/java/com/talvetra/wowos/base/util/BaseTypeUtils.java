/*
 * Null-tolerant helpers for Java and Android collections, string-to-number parsing with defaults,
 * and a weighted text length. Emptiness checks treat null and size zero alike, and the getters
 * build on them. An empty container, a missing key or an out-of-range index returns null or the
 * caller's default instead of throwing. getText trims content from the end and recomputes
 * getTextLength after each cut until the weighted length fits. isEmojiCharacter decides how many
 * chars each cut removes.
 */
package com.talvetra.wowos.base.util;

import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Pattern;

public class BaseTypeUtils {

    /**
     * 判断数组是否为空
     */
    public static <T> boolean isArrayEmpty(T[] array) {
        return (array == null || array.length == 0);
    }

    /**
     * 判断列表是否为空
     */
    public static <T> boolean isListEmpty(List<T> list) {
        return (list == null || list.isEmpty());
    }

    /**
     * 判断队列是否为空
     */
    public static <T> boolean isQueueEmpty(Queue<T> queue) {
        return (queue == null || queue.isEmpty());
    }

    /**
     * 判断稀疏数组是否为空
     */
    public static <T> boolean isSparseArrayEmpty(SparseArray<T> sparseArray) {
        return (sparseArray == null || sparseArray.size() == 0);
    }

    /**
     * 判断Map是否为空
     */
    public static boolean isMapEmpty(Map<? extends Object, ? extends Object> map) {
        return (map == null || map.isEmpty());
    }

    /**
     * 判断LruCache是否为空
     */
    public static boolean isLruEmpty(LruCache lruCache) {
        return (lruCache == null || lruCache.size() == 0);
    }

    /**
     * 判断Map中是否包含给定key
     */
    public static boolean isMapContainsKey(Map<? extends Object, ? extends Object> map, Object key) {
        // A null key answers false even for a map that accepts null keys, and a null or empty map
        // is never queried.
        return (key == null || isMapEmpty(map) ? false : map.containsKey(key));
    }

    /**
     * 判断LruCache中是否包含给定key
     */
    public static <K, V> boolean isLruContainsKey(LruCache<K, V> lruCache, K key) {
        // Presence is tested with LruCache.get, which counts as a use and moves the entry to most
        // recently used. getElementFromLru then calls get a second time.
        return (key == null || isLruEmpty(lruCache) ? false : lruCache.get(key) != null);
    }

    /**
     * 将一个元素添加到某list的特定位置中
     * 1. 当list为null时，新建列表
     * 2. 当list长度小于给定插入值时，插入到list尾位置
     * 3. 当list长度不小于插入位置时，直接插入
     * @param list 待插入的list
     * @param element 添加的元素
     * @param position 添加到的指定位
     * @return 插入后的list
     */
    public static <T> List<T> addListToPosition(List<T> list, T element, int position) {
        // A null list is replaced by a new ArrayList, so callers must keep the returned list.
        if (list == null) {
            list = new ArrayList<>();
        }

        // Positions past the end append instead of throwing; with size 3 and position 5 the
        // element lands at index 3. A negative position still reaches List.add, which throws.
        if (position > list.size()) {
            list.add(element);
        } else {
            list.add(position, element);
        }

        return list;
    }

    /**
     * 将一个列表追加到指定列表末尾
     */
    public static <T> List<T> addListToPosition(List<T> origin, List<T> target){
        // Appends target to origin in place. A null origin becomes a new list, and a null target
        // leaves origin untouched.
        if (origin == null) {
            origin = new ArrayList<>();
        }

        if (target == null) {
            return origin;
        }


        origin.addAll(target);

        return origin;
    }

    /**
     * 从数据中取出指定元素，若数组为空，直接返回null
     * @param array 数组
     * @param position 指定元素位置
     * @return 指定数组位置元素，若指定位置不存在，直接返回null
     */
    public static <T> T getElementFromArray(T[] array, int position) {
        return getElementFromArray(array, position, null);
    }

    /**
     * 从数据中取出指定元素，若数组为空，直接返回默认值
     * @param array 数组
     * @param position 指定元素位置
     * @param defaultValue 默认返回值
     * @return 指定数组位置元素，若指定位置不存在，返回默认值
     */
    public static <T> T getElementFromArray(T[] array, int position, T defaultValue) {
        if (isArrayEmpty(array)) {
            return defaultValue;
        }

        if (position >= 0 && position < array.length) {
            return array[position];
        } else {
            return defaultValue;
        }
    }

    /**
     * 从列表中取出指定位置元素，若列表为空，或者指定元素位置为空，直接返回null
     * @param list 列表
     */
    public static <T> T getElementFromList(List<T> list, int position) {
        if (isListEmpty(list)) {
            return null;
        }

        if (position >= 0 && position < list.size()) {
            return list.get(position);
        }

        return null;
    }

    /**
     * 从稀疏数据中取给定值元素，若稀疏数组为空，或者不存在给定位，直接返回null
     * @param sparseArray 稀疏数组
     * @param position 给定位
     */
    public static <T> T getElementFromSparse(SparseArray<T> sparseArray, int position) {
        if (isSparseArrayEmpty(sparseArray)) {
            return null;
        }
        // Looks up by key, unlike getElementFromSparseWithIndex, which reads by ordinal position
        // among the sorted keys.
        return sparseArray.get(position);
    }

    /**
     * 从稀疏数据中取出给定位置的元素，若稀疏数组为空，或者给定位置不正确，直接返回null
     */
    public static <T> T getElementFromSparseWithIndex(SparseArray<T> sparseArray, int index) {
        if (isSparseArrayEmpty(sparseArray)) {
            return null;
        }

        if (index >= 0 && index < sparseArray.size()) {
            return sparseArray.valueAt(index);
        }
        return null;
    }

    /**
     * 从给定Map中取key的数据，若map为空，或者不存在key对应数据，返回null
     * @param map 列表
     * @param key 对应Key
     * @return null或者key对应数据
     */
    public static <T> T getElementFromMap(Map<? extends Object , T> map, Object key) {
        // A key present with a null value and an absent key both give null.
        return isMapContainsKey(map, key) ? map.get(key) : null;
    }

    /**
     * 从Lru中通过Key取值
     * @param lruCache lru缓存列表
     * @param key  lru对应key
     */
    public static <K, V> V getElementFromLru(LruCache<K, V> lruCache, K key) {
        return isLruContainsKey(lruCache, key) ? lruCache.get(key) : null;
    }

    /**
     * 从列表中移除指定位置元素
     */
    public static <T> void removeElementFromList(List<T> list, int position) {
        if (isListEmpty(list)) {
            return;
        }

        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    /**
     * 从稀有数组中移除指定元素
     */
    public static <T> void removeElementFromSparse(SparseArray<T> sparseArray, int key) {
        if (isSparseArrayEmpty(sparseArray)) {
            return;
        }

        // key is a SparseArray key, not an index; removing an absent key changes nothing.
        sparseArray.remove(key);
    }

    /**
     * 获取列表大小，为空时返回0
     */
    public static int getListSize(List list) {
        return isListEmpty(list) ? 0 : list.size();
    }

    /**
     * 字符串转Int
     * @return 默认为0
     */
    public static int stoi(String text) {
        return stoi(text, 0);
    }

    /**
     * 字符串转Int
     * @return 默认为给定默认值
     */
    public static int stoi(String text, int defaultV) {
        if (!TextUtils.isEmpty(text)) {
            try {
                // Integer.parseInt does not trim, so " 12" or "12a" logs the failure and returns
                // the default.
                defaultV = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return defaultV;
    }

    /**
     * 字符串转Long
     */
    public static long stol(String text) {
        return stol(text, 0);
    }

    /**
     * 字符串转Long
     */
    public static long stol(String text, long defaultV) {
        if (!TextUtils.isEmpty(text)) {
            try {
                // Same rule for long: out-of-range or malformed text keeps the default.
                defaultV = Long.parseLong(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return defaultV;
    }

    /**
     * 字符串转Float
     * @return 默认为0
     */
    public static float stof(String text) {
        return stof(text, 0.0f);
    }

    /**
     * 字符串转Float
     * @return 默认为给定默认值
     */
    public static float stof(String text, float defaultV) {
        if (!TextUtils.isEmpty(text)) {
            try {
                // Float.parseFloat tolerates surrounding whitespace, so " 1.5" parses to 1.5,
                // unlike the integer versions.
                defaultV = Float.parseFloat(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return defaultV;
    }

    /**
     * 字符串转Double
     * @return 默认为0
     */
    public static double stod(String text) {
        return stod(text, 0.0);
    }

    /**
     * 字符串转Double
     * @return 默认为给定默认值
     */
    public static double stod(String text, double defaultV) {
        if (!TextUtils.isEmpty(text)) {
            try {
                defaultV = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return defaultV;
    }

    /**
     * 获取文本长度，emoji占两个字符，汉字占两个字符
     */
    public static int getTextLength(CharSequence content) {
        // Whitespace-only input counts as 0, even though each of its chars would otherwise add 1.
        if (TextUtils.isEmpty(content) || TextUtils.getTrimmedLength(content) == 0) {
            return 0;
        }
        int result = 0;
        // Chars in the CJK range 4E00–9FA5 add 2, each char that isEmojiCharacter flags adds 2,
        // and any other char adds 1. For "a中" the total is 1 + 2 = 3, and an emoji written as a
        // surrogate pair contributes 2 per half.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (isEmojiCharacter(c)) {
                result = result + 2;
            } else if (p.matcher(String.valueOf(c)).matches()) {
                result = result + 2;
            } else {
                result++;
            }
        }
        return result;
    }

    /**
     * 按长度截取文本，emoji和汉字各当两个字符
     *
     * @param content  文本
     * @param maxCount 长度
     */
    public static CharSequence getText(CharSequence content, int maxCount) {
        // Empty or whitespace-only content is returned unchanged, whatever maxCount is.
        if (TextUtils.isEmpty(content) || TextUtils.getTrimmedLength(content) == 0) {
            return content;
        }
        int currentTextLength = getTextLength(content);
        int index = content.length();
        // Trims from the end until the weighted length fits: "ab中" with maxCount 3 has length 4,
        // loses "中" and stops at "ab" with length 2. A flagged last char drops two chars, so a
        // surrogate pair is removed together.
        while (currentTextLength > maxCount) {
            char c = content.charAt(index - 1);
            if (isEmojiCharacter(c)) {
                content = content.subSequence(0, index - 2);
            } else {
                content = content.subSequence(0, index - 1);
            }
            currentTextLength = getTextLength(content);
            index = content.length();
        }
        return content;
    }

    public static boolean isEmojiCharacter(char codePoint) {
        // A char only spans 0x0000–0xFFFF, so this returns true for surrogate halves (D800–DFFF),
        // for control chars other than tab, LF and CR, and for FFFE/FFFF. Every other char gives
        // false.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
