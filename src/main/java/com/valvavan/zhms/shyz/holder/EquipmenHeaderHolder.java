/*
 * Wraps a header row that caches no child views; initView looks nothing up, so callers work with
 * itemView directly.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EquipmenHeaderHolder extends RecyclerView.ViewHolder {
    public EquipmenHeaderHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
    }

}
