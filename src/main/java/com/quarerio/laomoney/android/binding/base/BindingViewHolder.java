/*
 * Plain holder. Adapters read each row's binding back from itemView with
 * DataBindingUtil.getBinding.
 */
package com.quarerio.laomoney.android.binding.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 所有BindingAdapter使用的ViewHolder
 */
public class BindingViewHolder extends RecyclerView.ViewHolder {

    public BindingViewHolder(View itemView) {
        super(itemView);
    }


}
