/*
 * Hook that sets a long-click listener on the target view. At event time it looks up the holder's
 * current position and model and delegates to the subclass's onLongClick.
 */
package com.talvetra.wowos.base.ui.cement.eventhook;

import android.view.View;

import com.talvetra.wowos.base.ui.cement.CementAdapter;
import com.talvetra.wowos.base.ui.cement.CementModel;
import com.talvetra.wowos.base.ui.cement.CementViewHolder;

public abstract class OnLongClickEventHook<VH extends CementViewHolder> extends EventHook<VH> {
    public OnLongClickEventHook(Class<VH> clazz) {
        super(clazz);
    }

    @Override
    public void onEvent(View targetView, final VH viewHolder, final CementAdapter adapter) {
        targetView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                int adapterPosition = viewHolder.getAdapterPosition();
                CementModel model = adapter.getModel(adapterPosition);

                // Returns false, so the long click is not consumed, when the position is -1 or no
                // model exists; otherwise the subclass's return value decides whether it is
                // consumed.
                return adapterPosition != -1 && model != null &&
                        OnLongClickEventHook.this.onLongClick(v, viewHolder, adapterPosition, model);
            }
        });
    }

    public abstract boolean onLongClick(View v, VH holder, int position, CementModel model);
}
