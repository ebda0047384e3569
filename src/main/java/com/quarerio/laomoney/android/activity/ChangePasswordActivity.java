/*
 * Lets a logged-in user change the account password. onCreate inflates the layout and wires up
 * three password fields, and their watchers keep the confirm button enabled only while all three
 * hold text. A click on the button trims the fields and validates them in changePassword. It then
 * sends the phone number with the MD5Utils.MD5 results of the old and new passwords. When the
 * reply arrives, onResponseData shows its description; on status "0" it stores the new password in
 * the saved login and closes the page.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.UpdateMsgEx;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Change password page: current password, new password and confirm password.
 */
public class ChangePasswordActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.current_password_edit)
    EditText currPasswordEdit;
    @Bind(R.id.new_password_edit)
    EditText newPasswordEdit;
    @Bind(R.id.next_new_password_edit)
    EditText nextNewPasswordEdit;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Loaded from LoginStore during setup. onClick reads the phone number from it, and
     * onResponseData writes the new password into it before saving it back.
     */
    private UserLogin userLogin;

    //Enables the confirm button once all three password fields are filled in

    public class PasswordTextWatcher implements TextWatcher {

        /**
         * The field this watcher is attached to; its id decides which other two fields must also
         * be non-empty.
         */
        private View view;

        PasswordTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The edited field is judged on its raw length and the other two on trimmed text.
            // Example: typing "a" into the current field while the new field holds only "  "
            // leaves the button disabled, because "  " trims to empty.
            switch (view.getId()) {
                case R.id.current_password_edit:
                    if (s.length() > 0 &&
                            newPasswordEdit.getText().toString().trim().length() > 0 &&
                            nextNewPasswordEdit.getText().toString().trim().length() > 0) {
                        onConnectivityChanged(true);
                        return;
                    }
                    break;
                case R.id.new_password_edit:
                    if (s.length() > 0 &&
                            currPasswordEdit.getText().toString().trim().length() > 0 &&
                            nextNewPasswordEdit.getText().toString().trim().length() > 0) {
                        onConnectivityChanged(true);
                        return;
                    }
                    break;
                case R.id.next_new_password_edit:
                    if (s.length() > 0 &&
                            currPasswordEdit.getText().toString().trim().length() > 0 &&
                            newPasswordEdit.getText().toString().trim().length() > 0) {
                        onConnectivityChanged(true);
                        return;
                    }
                    break;
                // An unknown id returns before the code below, so the button state stays as it
                // was.
                default:
                    return;
            }
            // Reached through break whenever one of the three fields is empty, so deleting the
            // last character of any field disables the button again.
            onConnectivityChanged(false);
        }
    }

    /**
     * Enables or disables the confirm button.
     *
     * @param isEnable true input is complete and can be clicked
     */
    private void onConnectivityChanged(boolean isEnable) {
        confirmBtn.setEnabled(isEnable);
    }

    /**
     * Binds the views, loads the stored login and sets up the text and click listeners.
     */
    private void checkGestureVerify() {
        // Bind views
        ButterKnife.bind(this);
        userLogin = LoginStore.getUserLogin(activityContext);
        titleTv.setText("\u4fee\u6539\u5bc6\u7801");
        // Each field gets its own watcher instance holding that field, so afterTextChanged can
        // tell which field changed.
        currPasswordEdit.addTextChangedListener(new PasswordTextWatcher(currPasswordEdit));
        newPasswordEdit.addTextChangedListener(new PasswordTextWatcher(newPasswordEdit));
        nextNewPasswordEdit.addTextChangedListener(new PasswordTextWatcher(nextNewPasswordEdit));
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onResponseData(Object responseObj, ResponseCallback responseCallback) {
        super.onResponseData(responseObj, responseCallback);
        // The loading dialog is dismissed before the null check, so it also closes when no
        // response object is delivered.
        dismissLoadingDialog();
        if (responseObj == null) {
            return;
        } else {
            UpdateMsgEx modifyPasswordMsgEx = (UpdateMsgEx)responseObj;
            // The reply's description is shown whatever the status; only status "0" goes on to
            // save and finish.
            showToast(modifyPasswordMsgEx.getRespDesc());
            String status = modifyPasswordMsgEx.getStatus();
            if (status.equals("0")) {
                // The confirm field is read again when the reply arrives. changePassword only sent
                // the request when this text equalled the new password, so it holds the password
                // just set.
                String nextNewPassword = nextNewPasswordEdit.getText().toString().trim();// new password
                userLogin.setPassword(nextNewPassword);
                LoginStore.saveUserLogin(activityContext, userLogin);
                finish();
            }
        }
    }

    /**
     * Validation change password
     *
     * @param phoneNumber Phone Number
     * @param currPwd Currently in use
     * @param newPwd New password
     * @param nextNewPwd Confirm password
     */
    public void changePassword(String phoneNumber, String currPwd, String newPwd, String nextNewPwd) {
        // The checks run in a fixed order and stop at the first failure, each with its own toast.
        // Example: new password "abc12" with an empty confirm field stops at the length check (5 <
        // 6) before the confirm check is reached. Values arrive trimmed from onClick, so "  abc  "
        // counts as 3 characters.
        if (currPwd == null || currPwd.length() == 0) {
            showToast("\u5f53\u524d\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        } else if (newPwd == null || newPwd.length() == 0) {
            showToast("\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        } else if(newPwd.length() < 6){
            showToast("\u5bc6\u7801\u957f\u5ea6\u5fc5\u987b\u4e3a6\u4f4d\u6216\u4ee5\u4e0a\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            return;
        }else if (nextNewPwd == null || nextNewPwd.length() == 0) {
            showToast("\u786e\u8ba4\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        } else if (!newPwd.equals(nextNewPwd)) {
            showToast("\u65b0\u5bc6\u7801\u4e0e\u786e\u8ba4\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return;
        } else {
            // Reached only when every check passes; the reply comes back later through
            // onResponseData. The request code and both flags are passed to sendRequest as given.
            sendRequest(activityContext, UpdateMsgEx.class,
                    buildPasswordParams(phoneNumber, currPwd, newPwd),
                    "400004",
                    true, false);
        }
    }

    /**
     * Builds the change password request parameters; passwords are sent as MD5 hashes
     *
     * @param cellPhone phone number
     * @param currPwd Currently in use
     * @param newPwd New password
     * @return request parameters
     */
    private JSONObject buildPasswordParams(String cellPhone, String currPwd, String newPwd) {
        // If put throws a JSONException, it is printed and the object is returned with only the
        // keys added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmCellphone", cellPhone);
            // Neither password is sent as typed; both go through MD5Utils.MD5 first. The phone
            // number is sent unchanged.
            jsonObject.put("cmOldPassword", MD5Utils.MD5(currPwd));
            jsonObject.put("cmNewPassword", MD5Utils.MD5(newPwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.confirm_btn:
                // Records a Umeng analytics event for the press of the change-password button.
                MobclickAgent.onEvent(activityContext,"OCTEventName_ModifyPasswordViewController_Button_ModifyLoginPassword");
                String currentPwd = currPasswordEdit.getText().toString().trim();
                String newPwd = newPasswordEdit.getText().toString().trim();
                String nextNewPwd = nextNewPasswordEdit.getText().toString().trim();
                // Relies on userLogin having been loaded in checkGestureVerify with its user info
                // present.
                String login = userLogin.getUserInfoItem().getCmCellphone();
                changePassword(login, currentPwd, newPwd, nextNewPwd);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The layout must be set before checkGestureVerify, because ButterKnife.bind looks the
        // views up in it and fails if they are missing.
        setContentView(R.layout.activity_change_password);
        checkGestureVerify();
    }


}
