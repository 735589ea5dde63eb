/*
 * A TextWatcher that acts after each edit, changing the watched Editable in place. When check is
 * on, it first removes the first '[', ']', '@' and '|' it finds. It then trims characters from the
 * end until BaseTypeUtils.getTextLength is at most maxlen. Finally it hands the result to the
 * listener. Any exception in these steps is discarded, and the listener is then not called.
 */
package com.talvetra.wowos.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvetra.wowos.base.util.BaseTypeUtils;

public class TooLongValidator implements TextWatcher {
    /**
     * The limit is compared with BaseTypeUtils.getTextLength, not with the plain char count.
     */
    public int maxlen;
    /**
     * When false, character filtering is skipped but the length limit still applies.
     */
    public boolean check = true; //开启控制
    public TooLongListener listener = null;

    public interface TooLongListener {
        void afterTextChanged(Editable s);
    }

    public TooLongValidator(boolean check, int maxlen, TooLongListener listener) {
        this.check = check;
        this.listener = listener;
        this.maxlen = maxlen;
    }
    /**
     * This constructor leaves check at its default of true.
     */
    public TooLongValidator(int maxlen, TooLongListener listener) {
        this.maxlen = maxlen;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }

        try {
            Editable newS = getNewEditable(s);

            // Length is measured again after every delete, so the loop trims one unit at a time
            // until the text fits.
            while (BaseTypeUtils.getTextLength(s.toString()) > maxlen) {
                int len = s.toString().length();
                int end = len;
                // an emoji occupies two chars, drop both
                if (BaseTypeUtils.isEmojiCharacter(s.toString().charAt(len - 1))) {
                    len -= 2;
                }else {
                    len -= 1;
                }
                // delete works on s in place, and newS then refers to that edited text.
                newS = s.delete(len, end);
            }

            if (null != listener) {
                listener.afterTextChanged(newS);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 检查并过滤一些特殊字符
     */
    private Editable getNewEditable(Editable s) {
        // Each check below removes at most one occurrence of its character per call. origin is
        // read again after each replace so the next index matches the shortened text.
        if(!check)return s;

        String origin = s.toString();
        int oIndex = origin.indexOf("[");
        if (oIndex > -1) {
            s.replace(oIndex, oIndex + 1, "");
            origin = s.toString();
        }

        oIndex = origin.indexOf("]");
        if (oIndex > -1) {
            s.replace(oIndex, oIndex + 1, "");
            origin = s.toString();
        }

        oIndex = origin.indexOf("@");
        if (oIndex > -1) {
            s.replace(oIndex, oIndex + 1, "");
            origin = s.toString();
        }

        oIndex = origin.indexOf("|");
        if (oIndex > -1) {
            s.replace(oIndex, oIndex + 1, "");
            origin = s.toString();
        }

        return s;
    }
}
