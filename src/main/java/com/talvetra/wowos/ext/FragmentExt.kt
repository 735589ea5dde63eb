package com.talvetra.wowos.ext

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.talvetra.wowos.R
import com.talvetra.wowos.ViewModelFactory
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.util.UIUtils

/**
 * -1 marks the value as not yet computed. After the first call the cached pixel value is reused.
 */
private var touchSlop:Int=-1
fun getToushSlop():Int{
    if(touchSlop==-1){
        touchSlop=UIUtils.dipToPx(ViewConfiguration.getTouchSlop().toFloat()).toInt()
    }
    return touchSlop
}

/**
 * Convenience method to obtain a [ViewModelFactory].
 */
fun Fragment.getViewModelFactory() = ViewModelFactory(WRepository)

/**
 * Convenience method to obtain a [ViewModelFactory].
 */
fun Activity.getViewModelFactory() = ViewModelFactory(WRepository)


/**
 * This is one flag for the whole process, not per activity. A call repeating the last value does
 * nothing only when the given activity's window already has the requested state.
 */
private var isScreenOn=false
fun setKeepScreenOn(activity: Activity, screenOn:Boolean) {
    if(isScreenOn==screenOn && ((activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) == screenOn){
        return
    }
    isScreenOn=screenOn
    if (screenOn) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

/**
 * Five colour stops run top to bottom, darker at both ends.
 */
fun Fragment.setShadow(view: View?, array: IntArray=intArrayOf(Color.parseColor("#6f000000"), Color.TRANSPARENT, Color.TRANSPARENT,Color.TRANSPARENT,Color.parseColor("#c3373636"))){
    val bg = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, array)
    view?.setBackground(bg) // 设置颜色
}

fun showRandomBg(view: ImageView,isCenterCrop:Boolean){
    if(isCenterCrop){
        view.setImageDrawable(null)
    }else{
        // The current millisecond modulo 3 picks one of three backgrounds. For example, 1700 % 3 =
        // 2 gives ic_feed_bg_3.
        val num= System.currentTimeMillis()%3
        if(num==0L){
            view.setImageResource(R.drawable.ic_feed_bg_1)
        }else if(num==1L){
            view.setImageResource(R.drawable.ic_feed_bg_2)
        }else{
            view.setImageResource(R.drawable.ic_feed_bg_3)
        }
    }
}
