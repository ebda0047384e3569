/*
 * Shows a list of cities that the user picks from, for the shipping-address editor. newInstance
 * stores the starting list in arguments; onCreate reads it, and bindView makes it the adapter's
 * cityList. A tap records selectedPosition, which getView uses to highlight that row with a tick
 * and accent color. The tap also passes the city's id and name to the hosting
 * EditShippingAddressActivity. updateCityList swaps in a new list and clears the selection.
 */
package com.quarerio.laomoney.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.EditShippingAddressActivity;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.model.CityInfoItem;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.list_view)
    ListView listView;
    /**
     * Holds the list passed to newInstance; bindView copies it into cityList, which the adapter
     * always reads, until updateCityList gives another.
     */
    private List<CityInfoItem> initialCityList;
    private List<CityInfoItem> cityList;

    private CityListAdapter adapter;

    /**
     * -1 means no row is highlighted, because no adapter position equals it.
     */
    private int selectedPosition = -1;


    public static CityListFragment newInstance(ArrayList<CityInfoItem> infoItems, String type) {
        CityListFragment fragment = new CityListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("param1", infoItems);
        args.putString("param2", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_shipping_address, inflater);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initialCityList = getArguments().getParcelableArrayList("param1");
        }
    }

    /**
     * This needs bindView to have run first, since adapter is created there. The selection resets
     * because the old position may not refer to the same city in the new list.
     */
    public void updateCityList(List<CityInfoItem> cityList) {
        selectedPosition = -1;
        this.cityList = cityList;
        adapter.notifyDataSetChanged();
    }


    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        // cityList must be set before the adapter is attached, since getCount reads it
        // immediately. A list given by updateCityList is kept when the view is rebuilt.
        if (cityList == null) {
            cityList = initialCityList;
        }
        adapter = new CityListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click is first reported to the GrowingIO analytics agent, which the @Instrumented
        // annotation pairs with.
        VdsAgent.onItemClick(this, parent, view, position, id);
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        //将选中的地址信息传递给activity 对应的方法
        ((EditShippingAddressActivity) getActivity()).showDialog(this, cityList.get(position).getId(), cityList.get(position).getName());
    }

    /**
     * Stored as the row view's tag, so a recycled row can reuse its looked-up views without
     * finding them again.
     */
    class ViewHolder {
        @Bind(R.id.item_tv)
        TextView itemTv;
        @Bind(R.id.selected_img)
        ImageView selectedImg;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

        }
    }

    public class CityListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        CityListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable across updateCityList calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A null convertView means no row can be recycled, so one is inflated and its holder
            // attached; otherwise the tag gives back the earlier holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_shipping_address_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.itemTv.setText(cityList.get(position).getName());
            // Both branches set the visibility and color, because a recycled row may still show
            // the previous highlight.
            if (selectedPosition == position) {
                viewHolder.selectedImg.setVisibility(View.VISIBLE);
                viewHolder.itemTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ea3e4f));
            } else {
                viewHolder.selectedImg.setVisibility(View.GONE);
                viewHolder.itemTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_222222));
            }
            return convertView;
        }
    }
}
