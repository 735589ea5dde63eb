/*
 * Wraps the platform SeekBar so that one OnSeekChangeListener gets progress changes as SeekParams
 * objects, along with the start and end of touch tracking. The bridge is installed by every
 * constructor. Callers only set their listener and, if they like, a float progress.
 */
package com.talvetra.wowos.base.ui.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar (0..100 by default) that reports changes as SeekParams.
 */
public class TickSeekBar extends SeekBar {

    /**
     * This is null until setOnSeekChangeListener is called. Every bridge callback checks it, so
     * events that arrive before then are dropped.
     */
    private OnSeekChangeListener listener;

    public TickSeekBar(Context context) {
        super(context);
        init();
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor ends here, so the bridge is installed however the view is built, including
     * from a layout.
     */
    private void init() {
        // The bridge is set through super. This class does not override
        // setOnSeekBarChangeListener, so a caller who calls it on this view replaces the bridge,
        // and SeekParams events stop.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    SeekParams params = new SeekParams(TickSeekBar.this);
                    params.progress = progress;
                    // progressFloat mirrors the integer progress, so it never carries a fraction.
                    params.progressFloat = progress;
                    params.fromUser = fromUser;
                    listener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(TickSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(TickSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        // Rounds to the nearest step, e.g. 42.5 becomes 43 and 42.4 becomes 42. When the value
        // changes, the platform then reports onProgressChanged with fromUser false.
        super.setProgress(Math.round(progress));
    }
}
