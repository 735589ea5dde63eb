/*
 * Compares the window's visible height between layout passes and, after a 200 ms delay, resizes
 * the fragment's scroll view when the height jumps by more than the status and navigation bars
 * together. The fragment's stored frame is overwritten on every pass, so it always holds the
 * previous measurement.
 */
package com.talvetra.wowos.profile

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.task.AccountHelper

/**
 * 可见区域高度变化时，延迟调整scrollView的高度
 */
class EditProfileFragmentGlobalLayoutListener(
    private val fragment: EditProfileFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val height = fragment.mLastWindowVisibleDisplayFrame.height()
        fragment.binding.container.getWindowVisibleDisplayFrame(fragment.mLastWindowVisibleDisplayFrame)
        val currentHeight = fragment.mLastWindowVisibleDisplayFrame.height()
        val offset = height - currentHeight
        val navHeight: Int = UIUtils.getStatusBarHeight() + UIUtils.getNavigationBarHeight()
        // A previous height of zero or less gives no earlier measurement to compare, so nothing is
        // scheduled.
        if (height > 0) {
            if (Math.abs(offset) > navHeight) {
                AccountHelper.postDelayed(Runnable {
                    val scrollView = fragment.binding.scrollView
                    val layoutParams = scrollView.layoutParams as ViewGroup.LayoutParams
                    // A negative offset means the visible area grew. For example, going from 1200
                    // to 2000 gives -800, so the view fills its parent and the profile progress is
                    // updated. Otherwise it gets the new height minus 115 dp.
                    if (offset < 0) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        fragment.updateProfileProcess()
                    } else {
                        layoutParams.height =
                            fragment.mLastWindowVisibleDisplayFrame.height() - UIUtils.dipToPx(
                                115f
                            )
                    }
                    scrollView.layoutParams = layoutParams
                }, 200L)
            }
        }
    }
}
