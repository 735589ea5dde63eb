/*
 * Hook that sets a click listener on the target view. It passes the click to VdsAgent first. It
 * then looks up the holder's position and model at click time and forwards both to the subclass's
 * onClick.
 */
package com.talvetra.wowos.base.ui.cement.eventhook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.wowos.base.ui.cement.CementAdapter;
import com.talvetra.wowos.base.ui.cement.CementModel;
import com.talvetra.wowos.base.ui.cement.CementViewHolder;

public abstract class OnClickEventHook<VH extends CementViewHolder> extends EventHook<VH> {
    public OnClickEventHook(Class<VH> clazz) {
        super(clazz);
    }

    @Override
    public void onEvent(View targetView, final VH viewHolder, final CementAdapter adapter) {
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position is read when the click happens, not when the listener was set, so a
                // holder that has moved reports its new position; -1 means no position and ends
                // the click silently.
                int adapterPosition = viewHolder.getAdapterPosition();
                CementModel model = adapter.getModel(adapterPosition);
                if (adapterPosition == -1) {
                    return;
                }

                // A position with no model also skips onClick.
                if (model != null) {
                    OnClickEventHook.this.onClick(v, viewHolder, adapterPosition, model);
                }
            }
        });
    }

    public abstract void onClick(View v, VH holder, int position, CementModel model);
}
