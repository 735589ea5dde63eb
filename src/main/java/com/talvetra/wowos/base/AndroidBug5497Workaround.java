/*
 * Resizes a content view to the bottom edge of its window's visible display frame on every layout
 * pass of its view tree, so the content shrinks when something such as the soft keyboard covers
 * the lower window and grows back when it leaves. An optional shadow view is given the height the
 * content lost. The constructor registers the listener, removeOnGlobalLayoutListener detaches it,
 * and usableHeightPrevious carries the last height from one pass to the next.
 */
package com.talvetra.wowos.base;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {

  public View mChildOfContent;
  /**
   * Starts at 0, so the first layout pass sizes the content but leaves the shadow view untouched.
   */
  public int usableHeightPrevious;
  public ViewGroup.LayoutParams frameLayoutParams;
  public ValueAnimator animator;
  public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  public View shadowView;
  public ViewGroup.LayoutParams shadowLayoutParams;

  public static void assistActivity(View contentView, View shadowView) {
    // The instance is not returned; the listener registered in the constructor is what keeps it
    // reachable.
    new AndroidBug5497Workaround(contentView, shadowView);
  }

  public AndroidBug5497Workaround(View contentView, View shadowView) {

    if (contentView != null) {
      mChildOfContent = contentView;
      layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
              possiblyResizeChildOfContent();
            }
          };
      mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
      // The same params object is mutated later, so height changes take effect on requestLayout.
      // With a null contentView no listener is registered and no resizing ever runs.
      frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    if (shadowView != null) {
      this.shadowView = shadowView;
      shadowLayoutParams = shadowView.getLayoutParams();
    }
  }

  /** Stops resizing: the listener no longer holds the view once its screen is gone. */
  public void removeOnGlobalLayoutListener() {
    if (layoutListener != null) {
      // layoutListener is set only together with mChildOfContent, so the view is non-null here.
      mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
  }

  private void possiblyResizeChildOfContent() {
    int usableHeightSansKeyboard = computeUsableHeight();

    // Acting only on a change stops the loop: requestLayout triggers another pass, which computes
    // the same height and does nothing.
    if (usableHeightSansKeyboard != usableHeightPrevious) {
      frameLayoutParams.height = usableHeightSansKeyboard;
      mChildOfContent.requestLayout();

      if (usableHeightPrevious != 0 && shadowView != null && shadowLayoutParams != null) {
        // The shadow view fills the space taken by the keyboard
        if (usableHeightSansKeyboard > usableHeightPrevious) {
          shadowLayoutParams.height = 0;
        } else {
          // Example: previous 1800, now 1100, so the shadow becomes 700 tall.
          shadowLayoutParams.height = usableHeightPrevious - usableHeightSansKeyboard;
        }

        shadowView.requestLayout();
      }

      usableHeightPrevious = usableHeightSansKeyboard;
    }
  }

  private int computeUsableHeight() {
    Rect r = new Rect();

    mChildOfContent.getWindowVisibleDisplayFrame(r);
    // bottom is a screen coordinate, used as a height on the assumption that the content starts at
    // the top.
    return (r.bottom);
  }
}
