/*
 * Collects a contact name, phone number, region and street for a shipping address and sends them
 * to the server. If the launching intent carries an "item", its values fill the form, and its id
 * is sent back with the save. Without an item the id stays empty. The region field cannot be typed
 * in: tapping it opens a BottomDialog. province, city and area are public fields, and
 * checkGestureVerify joins them for display. saveAddress validates the form in order before
 * sending it, and onResponseData closes the page when the status is "0".
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.BottomDialog;
import com.quarerio.laomoney.android.model.BaseMsgEx;
import com.quarerio.laomoney.android.model.ShippingAddressInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page for adding a new shipping address or editing an existing one.
 */
public class EditShippingAddressActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.title_tv)
    TextView titleTv; //Title text
    @Bind(R.id.contact_name_edit)
    EditText contactNameEdit; //Contact name
    @Bind(R.id.contact_phone_edit)
    EditText contactPhoneEdit; //contact's phone number
    @Bind(R.id.province_city_area_info_edit)
    EditText provinceCityAreaInfoEdit; // Location information
    @Bind(R.id.detail_address_edit)
    EditText detailAddressEdit; // Detailed Address

    /**
     * Stays empty for a new address; buildAddressJson sends it as "id" in both cases.
     */
    private String addressId = "";
    /**
     * Sent as separate JSON fields, while the region text field only displays them joined
     * together.
     */
    public String province = "";
    public String city = "";
    public String area = "";
    private BottomDialog bottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shipping_address);
        ButterKnife.bind(this);
        // Added before showGestureVerify, so a pre-filled phone number also passes through the
        // watcher.
        contactPhoneEdit.addTextChangedListener(new PhoneSpaceWatcher());
        showGestureVerify();
        // With no key listener and no focus, the field cannot be typed into; its text changes only
        // through checkGestureVerify.
        provinceCityAreaInfoEdit.setKeyListener(null);
        provinceCityAreaInfoEdit.setFocusable(false);
        // setOnClickListener replaces the debouncing listener that bind set, so taps on this field
        // reach onClick directly.
        provinceCityAreaInfoEdit.setOnClickListener(this);
    }

    /**
     * Fills the title and form from the intent's "title" and "item" extras
     */
    private void showGestureVerify() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            ShippingAddressInfoItem currItem =
                    (ShippingAddressInfoItem) intent.getParcelableExtra("item");
            if (title != null) {
                titleTv.setText(title);
            } else {
                // Without a "title" extra the title falls back to the new_contact string; an
                // "item" can still be present and fill the form.
                titleTv.setText(getResources().getString(R.string.new_contact));
            }
            if (currItem != null) {
                addressId = currItem.getId();
                province = currItem.getProvince();
                city = currItem.getCity();
                area = currItem.getArea();
                contactNameEdit.setText(currItem.getContactName());
                contactPhoneEdit.setText(currItem.getCellPhone());
                detailAddressEdit.setText(currItem.getStreet());
                // Displays the region built from the item's province, city and area.
                checkGestureVerify();
            }
        }
    }

    @Override
    @OnClick({R.id.province_city_area_info_edit, R.id.save_address_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.province_city_area_info_edit:
                showBottomDialog(v);
                break;
            case R.id.save_address_btn:
                saveAddress();
                break;
        }
    }

    /**
     * Save Address
     */
    private void saveAddress() {
        // Each check returns at the first failure with its own toast, so the user sees one message
        // per tap.
        if (TextUtils.isEmpty(contactNameEdit.getText().toString())) {
            showToast("\u6536\u8d27\u4eba\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (TextUtils.isEmpty(contactPhoneEdit.getText().toString())) {
            showToast("\u8054\u7cfb\u4eba\u7535\u8bdd\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        // The spaces added by PhoneSpaceWatcher are removed before the length check and before the
        // number is sent.
        String mobile = LcbUtil.trimSpaces(contactPhoneEdit.getText().toString()); //Remove the mobile number space
        int length = mobile.length();
        // Only numbers that are too short are rejected. "123 4567 890" strips to 10 characters and
        // stops here, while 11 or more characters pass.
        if (length < 11) {
            showToast("\u8bf7\u586b\u519911\u4f4d\u624b\u673a\u53f7\u7801");
            return;
        }

        // This checks the displayed region text, not the province, city and area fields that are
        // actually sent.
        if (TextUtils.isEmpty(provinceCityAreaInfoEdit.getText().toString())) {
            showToast("\u6240\u5728\u5730\u533a\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (TextUtils.isEmpty(detailAddressEdit.getText().toString())) {
            showToast("\u8be6\u7ec6\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        sendRequest(activityContext, BaseMsgEx.class, buildAddressJson(mobile),
                "550002",
                true, false);
    }

    /**
     * Set Save Address request parameter information
     *
     * @param cellPhone Mobile number without spaces
     * @return request parameters
     */
    private JSONObject buildAddressJson(String cellPhone) {
        // If put throws a JSONException, it is printed and the object is returned with the keys
        // set so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", addressId);
            // customerId comes from LcbUtil.getCustomerId, not from the form.
            jsonObject.put("customerId", LcbUtil.getCustomerId(EditShippingAddressActivity.this));
            // The name and street are sent trimmed; the phone number arrives already stripped of
            // spaces.
            jsonObject.put("contactName", contactNameEdit.getText().toString().trim());
            jsonObject.put("cellPhone", cellPhone);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("area", area);
            jsonObject.put("street", detailAddressEdit.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsonObject;
    }

    /**
     * Shows the bottom region picker dialog
     * @param v clicked view
     */
    public void showBottomDialog(View v) {
        FragmentManager fm = getSupportFragmentManager();
        // A new dialog is created on every tap and replaces the stored one, so showDialog always
        // reaches the most recent dialog.
        bottomDialog = new BottomDialog();
        bottomDialog.show(fm, "fragment_bottom_dialog");
        // When VdsAgent.isRightClass matches this show call, the dialog is also passed to
        // VdsAgent.showDialogFragment.
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/BottomDialog", "show",
                "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                "android/support/v4/app/DialogFragment")) {
            VdsAgent.showDialogFragment((DialogFragment) bottomDialog, fm, "fragment_bottom_dialog");
        }
    }

    /**
     * Passes the region selection on to the bottom dialog
     * @param fragment
     * @param province
     * @param city
     */
    public void showDialog(BaseFragment fragment,String province,String city) {
        // bottomDialog is assigned only in showBottomDialog, so this call must follow at least one
        // tap on the region field.
        bottomDialog.onRegionSelected(fragment, province,city);
    }

    @Override
    public void onResponseData(Object responseObj, ResponseCallback responseCallback) {
        super.onResponseData(responseObj, responseCallback);
        dismissLoadingDialog();
        if (responseObj == null) {
            return;
        } else {
            BaseMsgEx baseMsgEx = (BaseMsgEx) responseObj;
            // Status "0" shows a fixed toast and closes the page. Any other status shows the
            // server's description and keeps the form open.
            if (baseMsgEx.getStatus().equals("0")) {
                showToast("保存成功");
                finish();
            } else {
                showToast(baseMsgEx.getRespDesc());
            }
        }
    }

    /**
     * Shows the selected province, city and area
     */
    public void checkGestureVerify() {
        String local;
        // Joined with no separator: province "A", city "B" and area "C" display as "ABC".
        local = province + city + area;
        provinceCityAreaInfoEdit.setText(local);
    }

    /**
     * Reformats the phone field during typing by passing the changed text, the change position and
     * the removed count to LcbUtil.setMobilePhoneSpace.
     */
    public class PhoneSpaceWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Format the phone number with spaces while typing
            LcbUtil.setMobilePhoneSpace(s, start, before, contactPhoneEdit);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
