/*
 * Drives a shutter button that takes photos on a quick tap and records on a long hold. A touch on
 * the child image view asks captureLisenter for a picture on quick release. Held for 200 ms, it
 * instead starts a countdown timer, shows the elapsed-time label and a Lottie ring, and reports
 * start, pause and error events. The touch handler moves one state field through PRESS, LONG_PRESS
 * and RECORDERING, and release or the timer's end returns it to IDLE through handlerUnpressByState
 * or recordEnd. Pausing saves the running total and ring progress and turns on multi-record mode,
 * so later segments resume from them until disableMultiRecord or reset clears them. Touches are
 * ignored in STATE_BAN, the initial state, until updateState(true) is called.
 */
package com.talvetra.wowos.home.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import app.toast.BaseToast
import com.airbnb.lottie.LottieAnimationView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.wowos.home.listener.CaptureListener

class RecordLayout : FrameLayout {

    /**
     * Bound in onFinishInflate to children 0, 1 and 2, so the inflated layout must hold a
     * TextView, the shutter view and a LottieAnimationView in that order.
     */
    private lateinit var timeView: TextView
    private lateinit var imageView: View
    private lateinit var lottieView: LottieAnimationView

    /**
     * Down position of the current press; only the X value is compared in ACTION_MOVE.
     */
    private var event_Y = 0f
    private var event_X = 0f

    private val longPressRunnable = LongPressRunnable()

    var captureLisenter: CaptureListener? = null

    /**
     * Starts banned, so onTouchEvent returns false for every touch until updateState(true) sets
     * IDLE.
     */
    private var state = STATE_BAN
    /**
     * Private and never reassigned, so it stays BUTTON_STATE_BOTH and both the photo path and the
     * long-press record path stay enabled.
     */
    private var button_state = BUTTON_STATE_BOTH

    private var timer: RecordCountDownTimer? = null

    /**
     * Length of the running timer segment; onTick subtracts the remaining time from it to get
     * recordedTime.
     */
    private var duration: Long = MAX_RECORD_ITME
    private var min_duration: Long = MIN_RECORD_ITME
    /**
     * recordedTime is the current segment in ms, and totalRecordedTime adds it to
     * lastTotalRecordedTime, the total saved at the last pause.
     */
    private var recordedTime: Long = 0
    private var totalRecordedTime: Long = 0
    var lastTotalRecordedTime: Long = 0

    /**
     * Set by the timer's onFinish so the release that follows only returns to IDLE instead of
     * ending the recording a second time.
     */
    var isRecordFinish = false
    /**
     * Whether the current gesture began on imageView; MOVE and UP are ignored unless it did.
     */
    private var isInRect = false
    var isMultiRecordMode = false

    var lastProgress = 0.0f

    val slop: Int

    private fun handlerUnpressByState() {
        // Cancelling the pending long press first means a release within 200 ms leaves the state
        // at PRESS.
        removeCallbacks(longPressRunnable)
        if (isRecordFinish) {
            state = STATE_IDLE
            return
        }
        when (state) {
            STATE_PRESS -> {
                // In multi-record mode a quick tap starts the next segment at once; otherwise it
                // requests a photo and resets. Any other state, such as IDLE after a sideways drag
                // cancelled the press, is reported through recordError.
                if (isMultiRecordMode) {
                    post(longPressRunnable)
                } else {
                    if (button_state == BUTTON_STATE_ONLY_CAPTURE || button_state == BUTTON_STATE_BOTH) {
                        captureLisenter?.takePictures(false)
                    }
                    resetButton()
                }
            }
            STATE_RECORDERING -> recordEnd()
            else -> recordError()
        }
    }

    /**
     * x and y are relative to this layout; adding its screen origin turns them into screen
     * coordinates, which are tested against the view's screen box with the right and bottom edges
     * excluded.
     */
    private fun isViewUnder(view: View, x: Int, y: Int): Boolean {
        val viewL = IntArray(2)
        view.getLocationOnScreen(viewL)
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        var x = x
        var y = y
        x += location[0]
        y += location[1]
        return x >= viewL[0] && x < viewL[0] + view.width && y >= viewL[1] && y < viewL[1] + view.height
    }

    private fun recordError() {
        captureLisenter?.recordError()
        resetButton()
    }

    /**
     * Returns the button to its idle look: stops the timer, hides the label and ring, shows the
     * shutter view and clears isRecordFinish. Each visibility change is also passed to VdsAgent.
     */
    private fun resetButton() {
        timer?.cancel()
        state = STATE_IDLE
        timeView.visibility = View.GONE;
        VdsAgent.onSetViewVisibility(timeView, View.GONE)
        lottieView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(imageView, View.VISIBLE)

        isRecordFinish = false
    }

    private fun startRecord() {
        timer?.cancel()
        // Each segment only gets what is left of the 60 s limit. With 20000 ms saved, duration is
        // 40000 and the tick interval is max(40000 / 360, 1) = 111 ms; maxOf keeps the interval at
        // 1 ms or more.
        duration = MAX_RECORD_ITME - lastTotalRecordedTime
        timer = RecordCountDownTimer(duration, maxOf(duration / 360, 1L))
        timer?.start()
        isRecordFinish = false
        imageView.visibility = View.GONE
        VdsAgent.onSetViewVisibility(imageView, View.GONE)
        timeView.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(timeView, View.VISIBLE)
        lottieView.visibility = View.VISIBLE
        // The ring restarts from frame 0 with its minimum progress at the saved lastProgress, so
        // playback continues where the previous segment stopped.
        lottieView.setFrame(0)
        lottieView.setMinProgress(lastProgress)
        lottieView.playAnimation()
        // A fresh recording gets recordStart with the segment length, while a later segment in
        // multi-record mode only gets recordResume.
        if (state == STATE_LONG_PRESS) {
            if (isMultiRecordMode) {
                captureLisenter?.recordResume()
            } else {
                captureLisenter?.recordStart(duration)
            }
            state = STATE_RECORDERING
        }
    }

    /**
     * Leaves multi-record mode and clears saved totals and ring progress, so the next recording
     * starts from zero through recordStart.
     */
    fun disableMultiRecord() {
        isMultiRecordMode = false
        lastTotalRecordedTime = 0
        lastProgress = 0f
        totalRecordedTime = 0
    }

    fun enableMultiRecord() {
        isMultiRecordMode = true
    }

    /**
     * true lets touches in by setting IDLE; false resets the button and blocks touches with
     * STATE_BAN.
     */
    fun updateState(isPreview: Boolean) {
        if (isPreview) {
            state = STATE_IDLE;
        } else {
            resetButton()
            timer?.cancel()
            state = STATE_BAN
        }
    }

    fun getRecordTime(): Int {
        return totalRecordedTime.toInt()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        timeView = getChildAt(0) as TextView
        imageView = getChildAt(1)
        lottieView = getChildAt(2) as LottieAnimationView
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (state == STATE_BAN) {
            return false
        }
        when (event.action) {
            // While a multi-record segment runs, a down only records whether it hit the shutter
            // view. The state stays RECORDERING, so the matching UP ends the segment through
            // recordEnd.
            MotionEvent.ACTION_DOWN -> if (isMultiRecordMode && state == STATE_RECORDERING) {
                isInRect = isViewUnder(imageView, event.x.toInt(), event.y.toInt())
            } else {
                // Otherwise only a single-finger down on the shutter view from IDLE starts a
                // press; returning false declines the rest of the gesture.
                if (event.pointerCount > 1 || state != STATE_IDLE) {
                    return false
                }
                isInRect = isViewUnder(imageView, event.x.toInt(), event.y.toInt())
                if (!isInRect) {
                    return false
                }
                event_Y = event.y
                event_X = event.x
                state = STATE_PRESS
                if (button_state == BUTTON_STATE_ONLY_RECORDER || button_state == BUTTON_STATE_BOTH) {
                    // Holding for 200 ms runs longPressRunnable, which switches to LONG_PRESS and
                    // starts recording.
                    postDelayed(longPressRunnable, 200)
                }
            }
            MotionEvent.ACTION_MOVE -> if (!isMultiRecordMode && isInRect) {
                // Moving sideways more than slop pixels before the long press fires drops back to
                // IDLE; once recording has begun the move is ignored.
                if (Math.abs(event.x - event_X) > slop) {
                    if (state == STATE_PRESS) {
                        state = STATE_IDLE
                        removeCallbacks(longPressRunnable)
                    }
                }
            }
            MotionEvent.ACTION_UP -> if (isInRect) {
                isInRect = false
                handlerUnpressByState()
            }
            // Cancel drops a pending press but leaves a running recording and its timer alone.
            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(longPressRunnable)
                isInRect = false
                if (state == STATE_PRESS) {
                    state = STATE_IDLE
                }
            }
        }
        return true
    }

    /**
     * 恢复暂停
     */
    fun onPause() {
        // Only acts while recording. It reports segment time, total time and ring progress, then
        // saves them as the base for the next segment. It switches to multi-record mode so the
        // next press resumes rather than restarts.
        if (state == STATE_RECORDERING) {
            captureLisenter?.recordPause(recordedTime, totalRecordedTime, lottieView.progress)
            lastTotalRecordedTime = totalRecordedTime
            lastProgress = lottieView.progress
            if (!isMultiRecordMode) {
                enableMultiRecord()
            }
            resetButton()
            timer?.cancel()
            state = STATE_IDLE
        }
    }

    fun recordEnd() {
        // Under MIN_RECORD_ITME (1000 ms), multi-record mode shows a toast and leaves the timer
        // and recording running, while single mode reports an error and resets. Longer segments
        // are paused and saved as in onPause.
        if (recordedTime < min_duration) {
                if (isMultiRecordMode) {
                    BaseToast.show("录制时间过短");
                } else {
                    recordError()
                }
        } else {
                captureLisenter?.recordPause(recordedTime, totalRecordedTime, lottieView.progress)
                lastTotalRecordedTime = totalRecordedTime
                lastProgress = lottieView.progress
                if (!isMultiRecordMode) {
                    enableMultiRecord()
                }
                resetButton()
                timer?.cancel()
                state = STATE_IDLE
        }
    }

    fun reset() {
        disableMultiRecord()
        resetButton()
    }

    /**
     * 重置时间
     */
    fun resetTimeZero() {
        // Clears saved totals and ring progress but leaves isMultiRecordMode as it is, unlike
        // disableMultiRecord.
        lastTotalRecordedTime = 0
        totalRecordedTime = 0
        lastProgress = 0f
    }

    inner class RecordCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            recordEnd()
            // Set after recordEnd, because its resetButton call would otherwise clear the flag
            // again.
            isRecordFinish = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // With duration 40000 and lastTotalRecordedTime 20000, a tick with 30000 ms remaining
            // gives recordedTime 10000, total 30000 and time 30, shown as 00:30; 7 s shows as
            // 00:07. Since duration is 60000 minus the saved total, time stays at 59 or less.
            recordedTime = duration - millisUntilFinished
            totalRecordedTime = lastTotalRecordedTime + recordedTime
            val time = totalRecordedTime/1000
            if (time < 10){
                timeView.text = String.format("00:0%d", time)
            } else if (time < 60){
                timeView.text = String.format("00:%d", time)
            }
        }
    }

    inner class LongPressRunnable : Runnable {
        override fun run() {
            // LONG_PRESS must be set first, because startRecord only reports start or resume and
            // moves to RECORDERING from that state.
            state = STATE_LONG_PRESS
            startRecord()
        }
    }

    init {
        // This timer is never started; startRecord cancels it and builds a new one for each
        // segment. slop is the platform double-tap distance in pixels.
        timer = RecordCountDownTimer(duration, duration / 360)
        val configuration = ViewConfiguration.get(context)
        slop = configuration.scaledDoubleTapSlop
    }

    companion object {
        const val STATE_IDLE = 0x001
        const val STATE_PRESS = 0x002
        const val STATE_LONG_PRESS = 0x003
        const val STATE_RECORDERING = 0x004
        const val STATE_MULTI_IDLE = 0x005
        const val STATE_MULTI_RECORDERING = 0x006
        const val STATE_BAN = 0x007

        const val BUTTON_STATE_ONLY_CAPTURE = 0x101
        const val BUTTON_STATE_ONLY_RECORDER = 0x102
        const val BUTTON_STATE_BOTH = 0x103
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
