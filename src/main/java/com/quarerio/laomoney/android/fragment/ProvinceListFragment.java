/*
 * Lists provinces read from RegionDao and marks the one the user picks. bindView binds listView,
 * loads the provinces, then attaches ProvinceAdapter, which reads the fragment's provinces list
 * and selectedPosition directly. A tap stores the position, redraws the rows so only that row
 * shows the check image and highlight color, and passes the province's id and name to the host
 * activity's showDialog.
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
import com.quarerio.laomoney.android.db.RegionDao;
import com.quarerio.laomoney.android.model.ProvinceInfoItem;

import java.util.List;

/**
 * 省份列表
 */
public class ProvinceListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.list_view)
    ListView listView;

    private ProvinceAdapter adapter;

    /**
     * Loaded in bindView; ProvinceAdapter reads it for every count, item and row, so it must be
     * set before the adapter is attached.
     */
    private List<ProvinceInfoItem> provinces;
    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    private int selectedPosition = -1;


    public static ProvinceListFragment newInstance(){
        ProvinceListFragment fragment = new ProvinceListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_shipping_address, inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        // Provinces are loaded before setAdapter, because attaching the adapter makes the list
        // call getCount, which reads provinces.
        provinces = loadProvinces();
        adapter = new ProvinceAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    private List<ProvinceInfoItem> loadProvinces(){

        RegionDao dao = new RegionDao(getActivity(),"",2);
        List<ProvinceInfoItem> items = dao.getProvinceInfos();
        return items;
    }

    /**
     * An inner, non-static class so it can read provinces and selectedPosition from the fragment;
     * item ids are simply the positions.
     */
    public class ProvinceAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        ProvinceAdapter(Context context){

            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return provinces.size();
        }

        @Override
        public Object getItem(int position) {
            return provinces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Rows are recycled: a new row gets a ViewHolder stored as its tag, and a reused row
            // takes its holder back from the tag.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.fragment_shipping_address_item,parent,false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            holder.itemTv.setText(provinces.get(position).getName());
            // Both visibility and color are set in each branch, since a recycled row may still
            // carry the other row's state.
            if(selectedPosition == position){
                holder.selectedImg.setVisibility(View.VISIBLE);
                holder.itemTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_ea3e4f));
            }else{
                holder.selectedImg.setVisibility(View.GONE);
                holder.itemTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_222222));
            }
            return convertView;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Stored before the redraw so getView highlights the new row and clears the previous one.
        // The host is then cast to EditShippingAddressActivity, so this fragment works only inside
        // that activity.
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        ((EditShippingAddressActivity)getActivity()).showDialog(this,
                provinces.get(position).getId(),
                provinces.get(position).getName());
    }

    /**
     * Holds the two row views, bound by ButterKnife once per inflated row and reused while the row
     * is recycled.
     */
    class ViewHolder{
        @Bind(R.id.item_tv)
        TextView itemTv;
        @Bind(R.id.selected_img)
        ImageView selectedImg;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
