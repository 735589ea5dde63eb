/*
 * Records which model a holder shows: bind stores it and lets it fill the views, and unbind lets
 * it release them and then forgets it.
 */
package com.talvetra.wowos.base.ui.cement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that knows the model it is bound to.
 */
public class CementViewHolder extends RecyclerView.ViewHolder {

    private CementModel model;

    public CementViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    void bind(CementModel model) {
        this.model = model;
        model.bindData(this);
    }

    @SuppressWarnings("unchecked")
    void unbind() {
        if (model != null) {
            model.unbind(this);
            // Cleared so a second unbind does nothing.
            model = null;
        }
    }

    public CementModel getModel() {
        return model;
    }
}
