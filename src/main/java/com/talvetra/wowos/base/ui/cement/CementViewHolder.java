package com.talvetra.wowos.base.ui.cement;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that knows the model it is bound to.
 */
public class CementViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    private CementModel model;

    public CementViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    void bind(@NonNull CementModel model) {
        this.model = model;
        model.bindData(this);
    }

    @SuppressWarnings("unchecked")
    void unbind() {
        if (model != null) {
            model.unbind(this);
            model = null;
        }
    }

    @Nullable
    public CementModel getModel() {
        return model;
    }
}
