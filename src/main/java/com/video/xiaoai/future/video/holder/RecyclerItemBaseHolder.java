/*
 * Adds nothing to RecyclerView.ViewHolder; the adapters that use it look up child views in
 * itemView on each bind.
 */
package com.video.xiaoai.future.video.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The common holder of the app's list rows.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }
}
