/*
 * Lets the user change a six-digit trade password through three fields: old, new and confirmation.
 * A watcher on each field enables the confirm button only while all three hold six characters. A
 * click validates the input, then sends the cellphone with MD5 hashes of both passwords under
 * request "410002". On status "0" the reply saves the new password into the stored login and
 * closes the screen; a locked account gets a dialog whose OK button closes the screen; every reply
 * except the locked one shows its response description as a toast.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.CommonDialog;
import com.quarerio.laomoney.android.model.ModifyTradePwdInfo;
import com.quarerio.laomoney.android.model.ModifyTradePwdInfoItem;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyTradePasswordActivity extends BaseActivity {
    @Bind(R.id.old_pwd_edit)
    EditText oldPwdEdit;
    @Bind(R.id.new_pwd_edit)
    EditText newPwdEdit;
    @Bind(R.id.new_pwd_confirm_edit)
    EditText newPwdConfirmEdit;
    @Bind(R.id.modify_pwd_confirm_btn)
    Button modifyPwdConfirmBtn;
    @Bind(R.id.title_tv)
    TextView titleTv;

    /**
     * Read from LoginStore in onCreate; it supplies the cellphone for the request and receives the
     * new password on success.
     */
    private UserLogin userLogin;

    /**
     * Each password is hashed once here by MD5Utils.MD5 before it goes into the JSON; on a
     * JSONException the trace is printed and the partly filled object is still returned.
     */
    private JSONObject buildModifyJson(String cmCellPhone, String oldPwdMd5, String newPwdMd5) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmCellphone", cmCellPhone);
            jsonObject.put("oldTradePassword", MD5Utils.MD5(oldPwdMd5));
            jsonObject.put("newTradePassword", MD5Utils.MD5(newPwdMd5));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void showResultDialog(String msg) {
        CommonDialog dialog = new CommonDialog(activityContext, R.style.dialog_dimenable, new CommonDialog.CommonClickCallback() {
            @Override
            public void onClickCancelBtn() {

            }

            @Override
            public void onClickOkBtn() {
                finish();
            }
        });
        dialog.show();
        // The dialog ignores outside touches and hides its cancel button, leaving OK, which
        // finishes the activity, as its only button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText(msg);
        dialog.hideCancelButton();
        dialog.setOkText("知道了");
    }

    private void onConnectivityChanged(boolean connected) {
        // Called only from PwdTextWatcher, to enable or disable the confirm button.
        modifyPwdConfirmBtn.setEnabled(connected);
    }

    @Override
    public void onResponseData(Object dataObj, ResponseCallback callback) {
        super.onResponseData(dataObj, callback);
        // The loading dialog is dismissed before the null check, so it closes even when no data
        // arrives.
        dismissLoadingDialog();
        if (dataObj == null) {
            return;
        }
        ModifyTradePwdInfo modifyTradePwdInfo = (ModifyTradePwdInfo) dataObj;
        if (modifyTradePwdInfo.getStatus().equals("0")) {
            String newTradePasswordInfo = newPwdEdit.getText().toString().trim();
            // The saved login gets the trimmed plain text of the new-password field, not its hash.
            userLogin.setPassword(newTradePasswordInfo);
            LoginStore.saveUserLogin(activityContext, userLogin);
            finish();
        } else {
            ModifyTradePwdInfoItem infoItem = modifyTradePwdInfo.getInfos();
            // Only a locked account returns early; other failures and the success path fall
            // through to the toast below.
            if (infoItem.isLock()) {
                showResultDialog(infoItem.getMsg());
                return;
            }
        }
        showToast(modifyTradePwdInfo.getRespDesc());
    }

    @OnClick({R.id.modify_pwd_confirm_btn, R.id.find_trade_pwd_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_pwd_confirm_btn:
                MobclickAgent.onEvent(this, "OCTEventName_ModifyTradePasswordViewController_Button_Submit");
                String oldPwd = oldPwdEdit.getText().toString().trim();
                String newPwd = newPwdEdit.getText().toString().trim();
                String confirmPwd = newPwdConfirmEdit.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty old, empty new, new not
                // six characters, empty confirmation, then mismatch. Example: a new password
                // "12345" gets the six-digit message even if the confirmation is empty.
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast("请输入原交易密码");
                } else if (TextUtils.isEmpty(newPwd)) {
                    showToast("请输入新交易密码");
                } else if (newPwd.length() != 6) {
                    showToast("密码必须为6位数");
                } else if (TextUtils.isEmpty(confirmPwd)) {
                    showToast("请输入确认新交易密码");
                } else if (!newPwd.equals(newPwdConfirmEdit.getText().toString().trim())) {
                    showToast("新密码两次输入不一致，请重新输入");
                } else {
                    sendRequest(activityContext, ModifyTradePwdInfo.class, buildModifyJson(userLogin.getUserInfoItem().getCmCellphone(), oldPwd, newPwd), "410002", true, false);
                }
                break;
            case R.id.find_trade_pwd_btn:
                MobclickAgent.onEvent(this, "OCTEventName_ModifyTradePasswordViewController_Button_ForgetTradePassword");
                Intent intent1 = new Intent(this, FindTradePasswordActivity.class);
                intent1.putExtra("source", 1);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_trade_password);
        ButterKnife.bind(this);

        userLogin = LoginStore.getUserLogin(activityContext);
        titleTv.setText("修改交易密码");
        // Each field gets its own watcher, so the watcher knows which field changed.
        oldPwdEdit.addTextChangedListener(new PwdTextWatcher(oldPwdEdit));
        newPwdEdit.addTextChangedListener(new PwdTextWatcher(newPwdEdit));
        newPwdConfirmEdit.addTextChangedListener(new PwdTextWatcher(newPwdConfirmEdit));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch no view consumed hides the soft keyboard when something has focus, returning the
        // hide result instead of passing the event to the superclass.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (manager != null)
                return manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Holds the field it watches so afterTextChanged can check the edited text s against the other
     * two fields.
     */
    public class PwdTextWatcher implements TextWatcher {
        private View view;

        public PwdTextWatcher(View view) {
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
            // The other two fields are measured trimmed, while the edited field uses s as typed.
            // Example: with old "123456" and new "654321" already entered, typing the sixth
            // confirmation digit gives lengths 6, 6 and 6 and enables the button; deleting any
            // digit disables it.
            int originalPwdLen = oldPwdEdit.getText().toString().trim().length();
            int newPwdLen = newPwdEdit.getText().toString().trim().length();
            int confirmPwdLen = newPwdConfirmEdit.getText().toString().trim().length();
            switch (view.getId()) {
                case R.id.old_pwd_edit:
                    if (s.length() == 6 && newPwdLen == 6 && confirmPwdLen == 6) {
                        onConnectivityChanged(true);
                    } else {
                        onConnectivityChanged(false);
                    }
                    break;
                case R.id.new_pwd_edit:
                    if (s.length() == 6 && originalPwdLen == 6 && confirmPwdLen == 6) {
                        onConnectivityChanged(true);
                    } else {
                        onConnectivityChanged(false);
                    }
                    break;
                case R.id.new_pwd_confirm_edit:
                    if (s.length() == 6 && originalPwdLen == 6 && newPwdLen == 6) {
                        onConnectivityChanged(true);
                    } else {
                        onConnectivityChanged(false);

                    }
                    break;
            }
        }
    }
}
