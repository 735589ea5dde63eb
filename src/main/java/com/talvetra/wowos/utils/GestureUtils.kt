/*
 * Wraps a platform GestureDetector for taps and adds its own multi-pointer tracking for zoom. The
 * host view passes each MotionEvent to onTouchEvent, which updates local state for the action and
 * then hands the event to the detector, returning the detector's result. Single and double taps
 * reach GestureListener through the detector. Each move with two or more pointers calls onZoom
 * with the held previous copy and a new copy. mPreEvent is the only copy kept, and it is recycled
 * on up, cancel, pointer up, or when a newer copy replaces it.
 */
package com.talvetra.wowos.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class GestureUtils(
    private val context: Context,
    private val mGestureListener: GestureListener?
) {

    private var mGestureDetector: GestureDetector? = null
    private var downX = 0f
    private var downY = 0f
    private var percentage = 0f
    private var mIsZooming = false
    private var mPreEvent: MotionEvent? = null

    init {
        initGestureDetector()
    }

    private fun initGestureDetector() {
        mGestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    val x = e.x
                    val y = e.y
                    mGestureListener?.onClickScreen(x, y)
                    return false
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    mGestureListener?.onDoubleTap(e)
                    return false
                }

                // Returning true here makes onTouchEvent report ACTION_DOWN as handled; a view
                // that returns that value keeps receiving the rest of the gesture, which the
                // detector needs to confirm taps.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }
            })
    }

    fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                mIsZooming = false
                percentage = 0f
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->
            {
                // Ending the gesture drops the held copy, so the next gesture never zooms against
                // an event from the last one.
                mPreEvent?.recycle()

                mPreEvent = null
                downX = 0f
                downY = 0f
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                mPreEvent?.recycle()
                mPreEvent = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // After any finger lifts, mPreEvent is null, so the next move with two or more
                // pointers passes null as preEv.
                if (mPreEvent != null) {
                    mPreEvent?.recycle()
                    mPreEvent = null
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // With no listener, no copies are made and zoom tracking is skipped entirely.
                if (mGestureListener != null && event.pointerCount > 1) {
                    // The copy becomes the next move's previous event and is recycled on the
                    // following move. The listener must not keep it past onZoom; on the first move
                    // preEv is the pointer-down copy.
                    val event2 = MotionEvent.obtain(event)
                    mGestureListener.onZoom(mPreEvent, event2)
                    if (mPreEvent != null)
                    {
                        mPreEvent?.recycle()
                    }
                    mPreEvent = event2
                    mIsZooming = true
                }
            }
            else -> {
            }
        }
        return mGestureDetector?.onTouchEvent(event) ?: throw NullPointerException()
    }



    interface GestureListener {
        fun onClickScreen(x: Float, y: Float)
        fun onDoubleTap(e: MotionEvent)
        fun onZoom(preEv: MotionEvent?, curEv: MotionEvent)
    }
}
