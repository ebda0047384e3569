/*
 * Shows a tappable list of zones taken from the fragment arguments and marks the tapped one.
 * onCreate stores the argument list in pendingZones, bindView moves it into zones and attaches the
 * inner adapter, and the adapter reads zones and selectedPosition straight from the fragment, so a
 * change to either shows after notifyDataSetChanged. A tap records the position, repaints the rows
 * and passes that zone's id and name to the host activity's showDialog.
 */
package com.quarerio.laomoney.android.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.quarerio.laomoney.android.model.ZoneInfoItem;

import java.util.ArrayList;
import java.util.List;

public class ZoneListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String ARG_ZONES = "param1";
    private static final String ARG_REGION_ID = "param2";

    /**
     * -1 matches no row index, so every row is drawn unselected until a tap.
     */
    private int selectedPosition = -1;
    private List<ZoneInfoItem> pendingZones;

    private List<ZoneInfoItem> zones;
    private ZoneAdapter adapter;
    @Bind(R.id.list_view)
    ListView listView;

    public ZoneListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param zones zones to show.
     * @param regionId id of the city whose zones these are.
     * @return A new instance of fragment ZoneListFragment.
     */
    public static ZoneListFragment newInstance(ArrayList<ZoneInfoItem> zones, String regionId) {
        ZoneListFragment fragment = new ZoneListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_ZONES, zones);
        args.putString(ARG_REGION_ID, regionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_shipping_address, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Kept aside until bindView; stays null when the arguments hold no list under
            // ARG_ZONES.
            pendingZones = getArguments().getParcelableArrayList(ARG_ZONES);
        }
    }

    /**
     * Must be called only after bindView has created the adapter. The selection is reset because
     * the old position would point at a different zone in the new list.
     */
    public void setZones(List<ZoneInfoItem> zones) {
        selectedPosition = -1;
        this.zones = zones;
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定视图并设置列表适配器。
     * @param view the view
     */
    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        // A list already given through setZones survives a rebuilt view; only when none is set are
        // the argument zones used.
        if (zones == null) {
            zones = pendingZones;
        }
        adapter = new ZoneAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Set before notifyDataSetChanged so the redraw moves the check mark to the tapped row.
        // The host activity must be an EditShippingAddressActivity or the cast below fails.
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        ((EditShippingAddressActivity) getActivity()).showDialog(this, zones.get(position).getId(), zones.get(position).getName());
    }

    public class ZoneAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        ZoneAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return zones.size();
        }

        @Override
        public Object getItem(int i) {
            return zones.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled: a new row gets its holder stored as the tag, and a reused row
            // gets it back from the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.fragment_shipping_address_item, viewGroup,
                        false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.itemTv.setText(zones.get(i).getName());
            // Both branches set the image visibility and the text color because a recycled row
            // keeps whatever its last position left. For example, after tapping row 2 only row 2
            // shows selected_img in color_ea3e4f; every other row hides it and uses color_222222.
            if (selectedPosition == i) {
                holder.selectedImg.setVisibility(View.VISIBLE);
                holder.itemTv.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.color_ea3e4f));
            } else {
                holder.selectedImg.setVisibility(View.GONE);
                holder.itemTv.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.color_222222));
            }
            return view;
        }
    }

    class ViewHolder {
        @Bind(R.id.item_tv)
        TextView itemTv;
        @Bind(R.id.selected_img)
        ImageView selectedImg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
