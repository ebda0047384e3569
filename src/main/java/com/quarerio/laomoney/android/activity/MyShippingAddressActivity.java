/*
 * Shows the signed-in customer's shipping addresses in a pull-to-refresh list and lets the user
 * add, edit or delete them. A list load sends request tag "550001" with the customer id, both on
 * resume and on pull-down. A deletion sends "550003" and, when it succeeds, loads the list again.
 * Both replies arrive in onResponseData, which ends any refresh animation and then switches on the
 * tag. An empty list hides the list and leaves only the add button; otherwise the adapter is
 * created once and refilled on later replies.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.ShippingAddressListAdapter;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.BaseMsgEx;
import com.quarerio.laomoney.android.model.ShippingAddressInfo;
import com.quarerio.laomoney.android.model.ShippingAddressInfoItem;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShippingAddressActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Created on the first non-empty list reply and reused after that, so null means no list has
     * been shown yet.
     */
    private ShippingAddressListAdapter addressAdapter;
    /**
     * Inner ListView of the pull-to-refresh wrapper, taken in onCreate; it is null before that.
     */
    private ListView addressListView;
    @Bind(R.id.add_address_btn)
    Button addAddressBtn;
    @Bind(R.id.address_pull_listview)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.title_tv)
    TextView titleTv;

    /**
     * 构建包含客户编号的请求参数
     *
     * @return json
     */
    private JSONObject checkGestureVerify() {
        // Builds {"customerId": id} from LcbUtil; if put fails, the error is only printed and the
        // object is returned without the key.
        JSONObject jsonObject = new JSONObject();
        try {
            String customerId = LcbUtil.getCustomerId(this);
            jsonObject.put("customerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Opens the editor filled in with the chosen item under extra "item" and with an edit title;
     * onClick opens the same screen with neither extra to add a new address.
     */
    public void openEditAddress(ShippingAddressInfoItem addressInfoItem) {
        Intent edit = new Intent(this, EditShippingAddressActivity.class);
        edit.putExtra("item", addressInfoItem);
        edit.putExtra("title", getResources().getString(R.string.edit_contact));
        startActivity(edit);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When offline, the refresh animation is stopped here, because no reply will come to stop
        // it in onResponseData.
        if (NetUtils.isConnected(this)) {
            sendRequest(activityContext, ShippingAddressInfo.class, checkGestureVerify(), "550001", false, false);
        } else {
            pullToRefreshListView.onRefreshComplete();
            showToast(getResources().getString(R.string.no_connection));
        }
    }

    /**
     * Only pulling down loads data; pulling up does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onResponseData(Object responseObj, ResponseCallback responseCallback) {
        // Cleanup comes before the null check, so a reply with no object still closes the dialog
        // and stops the spinner.
        dismissLoadingDialog();
        if (pullToRefreshListView.isRefreshing()) {
            pullToRefreshListView.onRefreshComplete();
        }
        if (responseObj == null) {
            return;
        }
        // The tag picks the cast: "550001" replies are read as ShippingAddressInfo and "550003"
        // replies as BaseMsgEx, matching the class each sendRequest asked for.
        switch (responseCallback.requestTag) {
            case "550001":
                //查看地址
                ShippingAddressInfo shippingAddressInfo = (ShippingAddressInfo) responseObj;
                // Only status "0" is read as data; any other status shows the server's description
                // as a toast.
                if (shippingAddressInfo.getStatus().equals("0")) {
                    List<ShippingAddressInfoItem> list = shippingAddressInfo.getInfos();
                    // An empty list hides the list view and leaves just the add button, for
                    // example after the last address has been deleted.
                    if (list.size() == 0) {
                        pullToRefreshListView.setVisibility(View.GONE);
                        addAddressBtn.setVisibility(View.VISIBLE);
                    } else {
                        pullToRefreshListView.setVisibility(View.VISIBLE);
                        addAddressBtn.setVisibility(View.GONE);
                        // The first reply builds the adapter and attaches it to the inner list;
                        // later replies swap in the new data and notify the same adapter.
                        if (addressAdapter == null) {
                            addressAdapter = new ShippingAddressListAdapter(this, list);
                            addressListView.setAdapter(addressAdapter);
                        } else {
                            addressAdapter.setAddresses(list);
                            addressAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showToast(shippingAddressInfo.getRespDesc());
                }
                break;
            case "550003":
                //删除地址
                BaseMsgEx baseMsgEx = (BaseMsgEx) responseObj;
                // On success the whole list is fetched again instead of removing the row locally,
                // so the screen shows the server's state.
                if (baseMsgEx.getStatus().equals("0")) {
                    sendRequest(activityContext, ShippingAddressInfo.class, checkGestureVerify(), "550001", true, false);
                } else {
                    showToast(baseMsgEx.getRespDesc());
                }
                break;
        }
    }

    /**
     * 删除地址
     *
     * @param addressInfoItem
     */
    public void confirmDelete(final ShippingAddressInfoItem addressInfoItem) {
        // The negative button does nothing and lets the dialog close; only the positive button
        // sends the "550003" request carrying the item's id.
        AlertDialog alert = new AlertDialog.Builder(this)
                .setNegativeButton("\u53d6\u6d88", (dialog, which) ->{
                    //取消时不做处理
                }
                )
                .setPositiveButton("\u786e\u5b9a",(dialog,which)-> {
                    sendRequest(activityContext, BaseMsgEx.class, buildIdJson(addressInfoItem.getId()), "550003", true, false);
                }
                ).create();
        // Touching outside does not dismiss the dialog, so the user has to choose one of the
        // buttons.
        alert.setCanceledOnTouchOutside(false);
        alert.setMessage("\u662f\u5426\u786e\u5b9a\u5220\u9664\u8be5\u5730\u5740\uff1f");
        alert.show();
        //统计 SDK 的显示埋点
        boolean handled = false;
        // Reports the show to VdsAgent at most once: each check tests one more dialog or popup
        // type, and handled skips the later checks after the first match.
        if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) alert);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) alert);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) alert);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) alert);
        }
    }


    /**
     * Wraps one address id as {"id": id} for the delete request; a put failure is only printed.
     */
    private JSONObject buildIdJson(String id) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The binder also wires this method through a debouncing listener; VdsAgent records the click
     * before it is handled.
     */
    @OnClick({R.id.add_address_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.add_address_btn:
                //添加地址
                Intent addIntent = new Intent(this, EditShippingAddressActivity.class);
                startActivity(addIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shipping_address);
        // Binding must follow setContentView so the views exist, since titleTv and
        // pullToRefreshListView are used right after.
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.shipping_address));

        pullToRefreshListView.setOnRefreshListener(this);
        // Cached so that onResponseData can attach the adapter to the inner list; its divider is
        // removed.
        addressListView = pullToRefreshListView.getRefreshableView();
        addressListView.setDivider(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the editor shows added or changed
        // addresses without a manual pull.
        sendRequest(activityContext, ShippingAddressInfo.class, checkGestureVerify(), "550001", true, false);
    }


}
