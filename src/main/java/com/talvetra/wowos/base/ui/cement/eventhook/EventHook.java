/*
 * Base class for hooks that install a listener on views of a holder type VH, kept in clazz.
 * Subclasses name their target views through onBind or onBindMany, which return null by default,
 * and wire them in onEvent.
 */
package com.talvetra.wowos.base.ui.cement.eventhook;

import android.view.View;

import com.talvetra.wowos.base.ui.cement.CementAdapter;
import com.talvetra.wowos.base.ui.cement.CementModel;
import com.talvetra.wowos.base.ui.cement.CementViewHolder;

import java.util.List;

public abstract class EventHook<VH extends CementViewHolder>{

    public final Class<VH> clazz;

    public EventHook(Class<VH> clazz) {
        this.clazz = clazz;
    }

    public abstract void onEvent(View v, VH viewHolder, CementAdapter adapter);

    public View onBind(VH viewHolder){
        return null;
    }

    public List<? extends View> onBindMany(VH viewHolder) {
        return null;
    }

    /**
     * Reads the model at the holder's current adapter position, so it reflects moves made after
     * binding.
     */
    public final CementModel getRawModel(VH viewHolder, CementAdapter adapter) {
        return adapter.getModel(viewHolder.getAdapterPosition());
    }
}
