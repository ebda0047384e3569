/*
 * Adapts a list of ProductInfoItem objects to a RecyclerView and shows only each product's name.
 * onCreateViewHolder inflates the product row layout whatever the view type and wraps it in a
 * ButterKnife-bound holder. onBindViewHolder casts the holder back and fills in the name at that
 * position. The items list starts empty when the adapter is constructed.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.ProductInfoItem;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapterRecyclerView extends RecyclerView.Adapter {
    private List<Object> items = new ArrayList<Object>();
    private Context context;


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids shift when items move.
        return i;
    }

    public  MyViewHolder inflateViewHolder(ViewGroup viewGroup, int itemType) {
        // The context is taken from the parent each time a row is inflated.
        context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.products_list_item,viewGroup,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        bindViewHolder((MyViewHolder) vh,i);
    }

    public  void bindViewHolder(MyViewHolder holder, int i) {
        // Every item must be a ProductInfoItem, or this cast fails.
        final ProductInfoItem info = (ProductInfoItem) items.get(i);
        holder.productNameText.setText(info.getProductName());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.product_name_tv)
        TextView productNameText;

        MyViewHolder(View itemVIew) {
            super(itemVIew);
            ButterKnife.bind(this,itemVIew);
        }
    }
}
