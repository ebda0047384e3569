/*
 * Lists the user's shipping addresses, each row showing the contact name, the cell phone passed
 * through LcbUtil.getProtectedMobile and the address parts joined together. The adapter itself is
 * the click listener for every row's delete and edit buttons: getView tags both buttons with that
 * row's ShippingAddressInfoItem, and onClick reads the tag and calls the owning
 * MyShippingAddressActivity's confirmDelete or openEditAddress. Recycled rows reuse the ViewHolder
 * kept in the row's tag.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.MyShippingAddressActivity;
import com.quarerio.laomoney.android.model.ShippingAddressInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;

import java.util.List;

public class ShippingAddressListAdapter extends BaseAdapter implements View.OnClickListener {

    private List<ShippingAddressInfoItem> addresses;
    private LayoutInflater inflater;
    private MyShippingAddressActivity activity;
    /**
     * Overwritten on every getView with the row being bound, so it holds whichever address was
     * drawn last, not a user choice.
     */
    private ShippingAddressInfoItem selectedAddress;

    public ShippingAddressListAdapter(MyShippingAddressActivity activity, List<ShippingAddressInfoItem>
            addresses){
        this.inflater = LayoutInflater.from(activity);
        this.addresses = addresses;
        this.activity = activity;
    }

    /**
     * Replaces the list reference only; a notifyDataSetChanged call is still needed for the rows
     * to update.
     */
    public void setAddresses(List<ShippingAddressInfoItem>
                                     addresses){
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the address at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        selectedAddress = addresses.get(i);

        ShippingAddressListAdapter.ViewHolder holder;
        if (view == null){
            // Inflated with no parent, so the list does not supply the row's root layout params.
            view = inflater.inflate(R.layout.activity_my_shipping_address_list_item, null);
            holder = new ShippingAddressListAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ShippingAddressListAdapter.ViewHolder)view.getTag();
        }

        holder.contactNameTv.setText(selectedAddress.getContactName());
        holder.contactMobileTv.setText(LcbUtil.getProtectedMobile(
                selectedAddress.getCellPhone()));
        String province = selectedAddress.getProvince();
        String city = selectedAddress.getCity();
        String district = selectedAddress.getArea();
        String addressInfo = selectedAddress.getStreet();

        // The four parts are joined with no separator, so "A", "B", "C" and "D" become "ABCD".
        holder.addressInfoTv.setText(province + city + district + addressInfo);

        // Each row's buttons carry their own address for the click handler
        holder.delAddressBtn.setTag(selectedAddress);
        // The tags are reset on every bind, so a recycled row's buttons point at the address now
        // shown instead of the old one.
        holder.editAddressBtn.setTag(selectedAddress);
        // Reassigning the same adapter as listener each time is cheap and covers newly inflated
        // rows.
        holder.delAddressBtn.setOnClickListener(this);
        holder.editAddressBtn.setOnClickListener(this);

        return view;
    }

    class ViewHolder{
        @Bind(R.id.contact_name_tv)
        TextView contactNameTv;

        @Bind(R.id.contact_mobile_tv)
        TextView contactMobileTv;

        @Bind(R.id.address_info_tv)
        TextView addressInfoTv;

        @Bind(R.id.del_address_btn)
        TextView delAddressBtn;

        @Bind(R.id.edit_address_btn)
        TextView editAddressBtn;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The tag set in getView tells which row's address was tapped.
        ShippingAddressInfoItem address = (ShippingAddressInfoItem) view.getTag();
        // Clicks from any other view id fall through and do nothing.
        switch (view.getId()){
            case R.id.del_address_btn:
                activity.confirmDelete(address);
                break;
            case R.id.edit_address_btn:
                activity.openEditAddress(address);
                break;
        }
    }
}
