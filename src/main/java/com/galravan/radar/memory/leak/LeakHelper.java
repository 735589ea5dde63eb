/*
 * Stores and reads leak analysis results, finds the folder used for heap dumps, reads fragment
 * state by reflection, and turns a leak reference chain into JSON and display strings. saveResults
 * serializes a LeakResult into a file under getHeapDir, and readResults reads such a file back.
 * toJson turns each LeakNode of a LeakAnalysis into one JSON object. toStringArray then renders
 * that array line by line through describe, with the last node first.
 */
package com.galravan.radar.memory.leak;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.memory.leakcanary.LeakAnalysis;
import com.galravan.radar.memory.leakcanary.LeakNode;
import com.galravan.radar.memory.leakcanary.LeakReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeakHelper {

  /**
   * The file is named with a random UUID, so repeated saves never overwrite each other. The path
   * is returned even when writing failed, because writeObject only logs errors. A later
   * readResults on that path then yields null.
   */
  static String saveResults(LeakRecord... results) {
    File storeFile = LeakHelper.getHeapDir();
    File targetFile = new File(storeFile, UUID.randomUUID().toString());
    writeObject(targetFile, new LeakResult(results));
    return targetFile.getAbsolutePath();
  }

  /**
   * Returns null on any failure, after logging it. This covers a missing file, a broken stream, or
   * an object that is not a LeakResult.
   */
  static LeakResult readResults(String filePath) {
    ObjectInputStream in = null;
    FileInputStream fileIn = null;
    try {
      LeakResult results;
      fileIn = new FileInputStream(new File(filePath));
      in = new ObjectInputStream(fileIn);
      results = (LeakResult) in.readObject();
      return results;
    } catch (Exception e) {
      Logger.logThrowable(e);
    } finally {
      // Closing the ObjectInputStream also closes the file stream under it. The file stream is
      // closed directly only when the object stream was never built.
      if (fileIn != null) {
        try {
          if (in != null) {
            in.close();
          } else {
            fileIn.close();
          }
        } catch (IOException e) {
          Logger.logThrowable(e);
        }
      }
    }
    return null;
  }

  /**
   * Errors are logged rather than thrown, so callers cannot tell whether the file was written.
   */
  private static void writeObject(File targetFile, Object content) {
    ObjectOutputStream out = null;
    try {
      out = new ObjectOutputStream(new FileOutputStream(targetFile));
      out.writeObject(content);
    } catch (IOException e) {
      Logger.logThrowable(e);
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          Logger.logThrowable(e);
        }
      }
    }
  }

  /**
   * Prefers a heap_files folder in the external cache dir and falls back to one in the internal
   * cache dir when that cannot be made. Callers must still check isDirectory, because the returned
   * folder may not exist if both attempts fail.
   */
  static File getHeapDir() {
    File heapDir = new File(Radar.getContext().getExternalCacheDir(), "heap_files");
    if (!heapDir.isDirectory()) {
      heapDir.mkdirs();
    }

    if (!heapDir.isDirectory()) {
      heapDir = new File(Radar.getContext().getCacheDir(), "heap_files");
    }

    if (!heapDir.isDirectory()) {
      heapDir.mkdirs();
    }

    return heapDir;
  }

  static Activity getFragmentActivity(Object fragment) {

    if (fragment == null) {
      return null;
    }

    try {

      Class<?> clazz = fragment.getClass();

      // Walks up from the runtime class to the first superclass whose simple name is Fragment. If
      // none matches, the loop stops at Object, getDeclaredMethod throws, and the method logs the
      // error and returns null.
      while (Object.class != clazz) {
        if ((clazz == null) || "Fragment".equals(clazz.getSimpleName())) {
          break;
        }
        clazz = clazz.getSuperclass();
      }

      if (clazz == null) {
        return null;
      }

      // getDeclaredMethod only sees methods declared on the matched Fragment class itself, which
      // is why the walk must land on that class rather than on the subclass.
      Method method = clazz.getDeclaredMethod("getActivity");
      return (Activity) method.invoke(fragment);

    } catch (NoSuchMethodException e) {
      Logger.logThrowable(e);
    } catch (IllegalAccessException e) {
      Logger.logThrowable(e);
    } catch (InvocationTargetException e) {
      Logger.logThrowable(e);
    }
    return null;
  }

  /**
   * Uses the same superclass walk as getFragmentActivity, but invokes getView.
   */
  static View getFragmentView(Object fragment) {
    if (fragment == null) {
      return null;
    }

    try {

      Class<?> clazz = fragment.getClass();

      while (Object.class != clazz) {
        if ((clazz == null) || "Fragment".equals(clazz.getSimpleName())) {
          break;
        }
        clazz = clazz.getSuperclass();
      }

      if (clazz == null) {
        return null;
      }

      Method method = clazz.getDeclaredMethod("getView");
      return (View) method.invoke(fragment);

    } catch (NoSuchMethodException e) {
      Logger.logThrowable(e);
    } catch (IllegalAccessException e) {
      Logger.logThrowable(e);
    } catch (InvocationTargetException e) {
      Logger.logThrowable(e);
    }
    return null;
  }

  public static JSONArray toJson(LeakAnalysis analysis) {
    JSONArray jsonArray = new JSONArray();

    JSONObject last = null;
    // A JSONException ends the loop, and the array returned holds only the objects added before
    // it.
    try {
      for (LeakNode el : analysis.elements) {
        JSONObject json = new JSONObject();
        json.put("className", el.className);
        LeakReference details = el.reference;
        if (details != null) {
          json.put("referenceName", details.getName());
        }
        // 添加reference类型
        String referenceType = "";
        // referenceType is "static" for a static field reference. An array or thread holder
        // overrides it with "array" or "thread". Otherwise it stays an empty string.
        if (details != null) {
          if (details.type == LeakNode.Type.STATIC_FIELD) {
            referenceType = "static";
          }
        }

        if ((el.holder == LeakNode.Holder.ARRAY) || (el.holder == LeakNode.Holder.THREAD)) {
          referenceType = el.holder.name().toLowerCase(Locale.US);
        }

        json.put("referenceType", referenceType);

        if (el.extra != null) {
          json.put("extra", el.extra);
        }

        if (el.exclusion != null) {
          StringBuilder builder = new StringBuilder();
          // The text starts with a separator because describe appends it directly after the rest
          // of the line.
          builder.append(" , matching exclusion ").append(el.exclusion.matching);

          json.put("exclusion", builder.toString());
        }

        // Each object gets the next node's class name as referenceClassName. For the chain A, B,
        // C, A's object records B and B's records C, while C's has none.
        if (last != null) {
          last.put("referenceClassName", el.className);
        }

        last = json;
        // 添加父类信息
        List<String> classList = el.superClasses;
        if (classList != null && !classList.isEmpty()) {
          JSONArray jsonArray1 = new JSONArray();
          for (String s : classList) {
            jsonArray1.put(s);
          }
          json.put("superClassesArray", jsonArray1);
        }

        jsonArray.put(json);
      }
    } catch (JSONException e) {
      Logger.logStackTrace(e);
    }

    return jsonArray;
  }

  /**
   * Returns the class name of the last node in the chain. Returns an empty string for a null
   * analysis or an empty chain.
   */
  public static String getLeakClassName(LeakAnalysis analysis) {

    if (analysis == null || analysis.elements == null ||
      analysis.elements.isEmpty()) {
      return "";
    }

    List<LeakNode> nodes = analysis.elements;

    LeakNode leakNode = nodes.get(nodes.size() - 1);

    return leakNode.className;
  }

  public static String[] toStringArray(JSONArray array) {

    int len = array.length();

    String[] result = new String[len];

    // Fills the result in reverse order. With three objects, index 2 goes to result[0] and index 0
    // goes to result[2], so the last chain node is listed first.
    for (int v = len - 1; v >= 0; v--) {
      JSONObject object = array.optJSONObject(v);
      result[len - v - 1] = describe(object);
    }

    return result;
  }

  /**
   * Builds one line in this order: referenceType, two spaces, className, then ".referenceName",
   * then two spaces and extra, then the exclusion text. Absent keys come back from optString as
   * empty strings and are skipped. For example, static, com.a.B and sInstance give "static
   * com.a.B.sInstance".
   */
  static String describe(JSONObject object) {
    StringBuilder buffer = new StringBuilder();

    String referenceType = object.optString("referenceType");
    if (!TextUtils.isEmpty(referenceType)) {
      buffer.append(referenceType);
    }

    String className = object.optString("className");
    if (!TextUtils.isEmpty(className)) {
      if (buffer.length() != 0) {
        buffer.append("  ");
      }

      buffer.append(className);
    }

    String referenceName = object.optString("referenceName");
    if (!TextUtils.isEmpty(referenceName)) {
      buffer.append(".").append(referenceName);
    }

    String extra = object.optString("extra");
    if (!TextUtils.isEmpty(extra)) {
      buffer.append("  ").append(extra);
    }

    String exclusion = object.optString("exclusion");
    if (!TextUtils.isEmpty(exclusion)) {
      buffer.append(exclusion);
    }

    return buffer.toString();
  }
}
