/*
 * Lists provinces in a ListView and implements SectionIndexer, using the first character of each
 * province's sort letters as its section. A row shows its letter header only when it is the first
 * row carrying that letter. Because getPositionForSection scans from the top, headers mark the
 * start of each group only when the list is sorted by letter. getSections returns null.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.ProvinceSort;

import java.util.List;
import java.util.Locale;

/**
 * @Description: 省份适配器
 */

public class ProvinceSortAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<ProvinceSort> sorts;

    public ProvinceSortAdapter(Context context, List<ProvinceSort> provinceSorts) {
        this.context = context;
        this.sorts = provinceSorts;
    }

    @Override
    public int getCount() {
        return this.sorts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.sorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan on every call: returns the index of the first row whose upper-cased first
        // sort letter equals the section, or -1 when no row does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sorts.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase(Locale.CHINA).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the character code of the first sort letter, e.g. 'B' gives 66; an empty
        // sort string throws here.
        return sorts.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder viewHolder;
        ProvinceSort city = sorts.get(position);
        if (convertView == null) {
            viewHolder = new ProvinceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_province_list_item, null);
            viewHolder.catalogTv = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ProvinceViewHolder) convertView.getTag();
        }
        // 是否要显示头部
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.catalogTv.setVisibility(View.VISIBLE);
            viewHolder.catalogTv.setText(city.getSortLetters());
        } else {
            viewHolder.catalogTv.setVisibility(View.GONE);
        }
        viewHolder.titleTv.setText(this.sorts.get(position).getName());
        return convertView;

    }

    static final class ProvinceViewHolder {
        TextView catalogTv;
        TextView titleTv;
    }
}
