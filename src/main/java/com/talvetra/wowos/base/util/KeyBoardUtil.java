/*
 * Shows and hides the soft keyboard through InputMethodManager, fetching the service from the
 * given Activity on each call.
 */
package com.talvetra.wowos.base.util;

import android.app.Activity;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘工具类
 **/
public class KeyBoardUtil {
  public KeyBoardUtil() {
  }

  /**
   * Uses the window token of the focused view; with nothing focused, it does nothing.
   */
  public static void hideSoftKeyboardNotAlways(Activity activity) {
    View view = activity.getCurrentFocus();
    if (view != null) {
      hideSoftKeyboardNotAlways(activity, view.getWindowToken());
    }

  }

  /**
   * Makes the view focusable and focused first, because showSoftInput acts on the view that holds
   * input focus.
   */
  public static void showSoftKeyboardForce(Activity activity, View view) {
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService("input_method");
    inputMgr.showSoftInput(view, 2, null);
  }

  public static void hideSoftKeyboardNotAlways(Activity activity, IBinder binder) {
    hideSoftKeyboardNotAlways(activity, binder, (ResultReceiver) null);
  }

  public static void hideSoftKeyboardNotAlways(Activity activity, IBinder binder, ResultReceiver receiver) {
    InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService("input_method");
    inputMgr.hideSoftInputFromWindow(binder, 0, receiver);
  }
}
