/*
 * Subclasses implement onNoDoubleClick, which runs only when more than 300 ms have passed since
 * the last accepted click on a view with the same id; other clicks are dropped, not queued.
 */
package com.talvetra.wowos.base.util;

import android.util.SparseArray;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Desc:防重复点击
 */

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 300;
    public SparseArray<Long> mLastClickTime = new SparseArray<>();

    public abstract void onNoDoubleClick(View v);

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // -1 is View.NO_ID; without a generated id, every id-less view would share one slot.
        if (id == -1) {
            id = View.generateViewId();
            v.setId(id);
        }
        Long oneTime = mLastClickTime.get(id);
        long currentTime = System.currentTimeMillis();
        // A first click reads null, taken as 0, so it passes; after one accepted at 1000, a click
        // at 1250 is dropped and 1301 passes.
        if (currentTime - parseLong(oneTime) > MIN_CLICK_DELAY_TIME) {
            mLastClickTime.put(id, currentTime);
            onNoDoubleClick(v);
        }
    }

    private long parseLong(Long oneTime) {
        return oneTime == null ? 0 : oneTime;
    }
}
