/*
 * Registration screen where the user enters a mobile number, a verification code, a password and
 * an optional invitation code, and must tick the agreement box. onClick sends the code and
 * registration requests through sendRequest with a code string, and onResponseData switches on
 * that same string to handle each reply. A successful code reply starts SmsCountDownTimer, which
 * locks the code button and, when it finishes, makes the tip text offer a voice code. smsMode is
 * set before each code request so that the reply shows the matching tip. A successful registration
 * shows a dialog whose OK button returns the mobile number and password to the caller and closes
 * the screen.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseWechatActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.CommonDialog;
import com.quarerio.laomoney.android.model.BannerInfoItem;
import com.quarerio.laomoney.android.model.BannerMsgEx;
import com.quarerio.laomoney.android.model.RegisterCodeMsgEx;
import com.quarerio.laomoney.android.model.RegisterMsgEx;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.android.until.SoftKeyboardStateHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the listener for the password toggle, the agreement checkbox and the soft
 * keyboard, and it registers itself for each in onCreate.
 */
public class RegisterActivity extends BaseWechatActivity implements CompoundButton.OnCheckedChangeListener,
    SoftKeyboardStateHelper.SoftKeyboardStateListener {

  @Bind(R.id.register_mobile_edit)
  EditText registerMobileEdit;
  @Bind(R.id.sms_code_edit)
  EditText smsCodeEdit;
  @Bind(R.id.sms_code_btn)
  Button smsCodeBtn;
  @Bind(R.id.password_edit)
  EditText passwordEdit;
  @Bind(R.id.password_toggle_btn)
  ToggleButton passwordToggleBtn;
  @Bind(R.id.invitation_code_edit)
  EditText invitationCodeEdit;
  @Bind(R.id.register_banner_rl)
  RelativeLayout bannerRl;
  @Bind(R.id.register_banner_desc_tv)
  TextView bannerDescTv;
  @Bind(R.id.register_btn)
  Button registerBtn;
  @Bind(R.id.sms_tip_tv)
  TextView smsTipTv;
  @Bind(R.id.register_protocol_btn)
  TextView registerProtocolTv;
  @Bind(R.id.login_tel_clear_btn)
  Button telClearBtn;
  @Bind(R.id.checked_btn)
  CheckBox checkedBtn;
  /**
   * Created once in onCreate, started on each successful code reply, and cancelled in onDestroy.
   */
  private SmsCountDownTimer countDownTimer;
  // 语音验证码使用标志，true表示是短信，false表示语音
  private boolean smsMode = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    // Must run after setContentView and before the listener calls below, because the bound fields
    // stay null until then.
    ButterKnife.bind(this);
    checkedBtn.setOnCheckedChangeListener(this);
    // The three watchers keep the register button state current. The mobile watcher also formats
    // spaces and toggles the clear button, and the code watcher upper-cases input.
    smsCodeEdit.addTextChangedListener(new FieldTextWatcher(smsCodeEdit));
    passwordEdit.addTextChangedListener(new FieldTextWatcher(passwordEdit));
    registerMobileEdit.addTextChangedListener(new FieldTextWatcher(registerMobileEdit));
    passwordToggleBtn.setOnCheckedChangeListener(this);
    showGestureVerify();
    // A 60,000 ms countdown with 1,000 ms ticks. onTick divides by 1000, so 45,600 ms left shows
    // 45.
    countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
    // 设置键盘监听
    SoftKeyboardStateHelper keyboardStateHelper = new SoftKeyboardStateHelper(bannerRl);
    keyboardStateHelper.addSoftKeyboardStateListener(this);
    // 获取最新广告banner
    sendRequest(this, BannerMsgEx.class, buildBannerRequest(), "600004",
        false, false);
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops onTick and onFinish from touching the views of a destroyed activity.
    countDownTimer.cancel();
    super.onDestroy();
  }

  @Override
  @Instrumented
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
    switch (buttonView.getId()) {
      case R.id.password_toggle_btn:
        // 按钮状态改变，更改密码隐藏情况
        MobclickAgent.onEvent(this,
            "OCTEventName_RegisterViewController_ShowPasswordButton_ShowOrHidePassword");
        // When checked, the password is shown as plain text; otherwise it is masked.
        passwordEdit.setTransformationMethod(
            isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor back to the end after the transformation change, so typing continues
        // where it left off.
        passwordEdit.setSelection(passwordEdit.getText().length());
        break;
      case R.id.checked_btn:
        // Ticking or unticking the agreement re-evaluates whether registration is allowed.
        updateRegisterButton();
        break;
    }
  }

  @Override
  public void onResponseData(Object t, ResponseCallback callback) {
    // The loading dialog is dismissed before the null check, so a reply without data still clears
    // it, but shows no message.
    dismissLoadingDialog();
    if (t == null) {
      return;
    }
    String message;
    // Matches the code string passed to sendRequest; replies with any other code are ignored.
    switch (callback.code) {
      // 短信验证码
      case "900011":
        RegisterCodeMsgEx registerCodeMsgEx = (RegisterCodeMsgEx) t;
        if ("0".equals(registerCodeMsgEx.getStatus())) {
          // Removes the voice-code click handler for the new countdown; onFinish sets it again
          // when the countdown ends.
          smsTipTv.setOnClickListener(null);
          countDownTimer.start();
          smsTipTv.setVisibility(View.VISIBLE);
          // smsMode is true after a request from the code button and false after requestVoiceCode,
          // so the tip matches the channel used.
          smsTipTv.setText(smsMode ? "短信已发送，请注意查收" : "电话拨打中……请注意收听来电");
        } else {
          message = registerCodeMsgEx.getRespDesc();
          showToast(message);
        }
        break;
      // 注册接口
      case "400003":
        RegisterMsgEx registerMsgEx = (RegisterMsgEx) t;
        // On status "0" a notice dialog is shown; on any other status respDesc is shown as a toast
        // and the user stays on the form.
        if (registerMsgEx.getStatus().equals("0")) {
          CommonDialog dialog = new CommonDialog(activityContext, R.style.dialog_dimenable,
              new CommonDialog.CommonClickCallback() {

                @Override
                public void onClickOkBtn() {
                  // Hands the credentials back with RESULT_OK. The mobile is space-trimmed as in
                  // the request, but the password is the raw trimmed text, not the MD5 hash that
                  // was sent.
                  Intent intent = new Intent();
                  intent.putExtra("mobile",
                      LcbUtil.trimSpaces(registerMobileEdit.getText().toString()));
                  intent.putExtra("password",
                      passwordEdit.getText().toString().trim());
                  setResult(RESULT_OK, intent);
                  finish();
                }

                @Override
                public void onClickCancelBtn() {
                }
              });
          // Each show() is followed by the same VdsAgent chain, which reports the dialog under the
          // first of Dialog, Toast, TimePickerDialog or PopupMenu that isRightClass accepts;
          // tracked skips the later checks.
          dialog.show();
          // GrowingIO 弹窗统计
          boolean tracked = false;
          if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
              "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
          }
          if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog",
              "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
          }
          if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog",
              "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
          }
          if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog",
              "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
          }
          dialog.setTitleText("提示");
          dialog.setContentText(registerMsgEx.getRespDesc());
          dialog.hideCancelButton();
          // Back cannot dismiss the dialog and the cancel button is hidden, so OK, which finishes
          // the activity, is the only way out.
          dialog.setCancelable(false);
          dialog.show();
          // Reset so that the second tracking chain, after the second show(), starts fresh.
          tracked = false;
          if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
              "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
          }
          if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog",
              "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
          }
          if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog",
              "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
          }
          if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog",
              "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
          }
        } else {
          message = registerMsgEx.getRespDesc();
          showToast(message);
        }
        break;
      // banner
      case "600004":
        BannerMsgEx bannerMsgEx = (BannerMsgEx) t;
        if (bannerMsgEx.getStatus().equals("0")) {
          List<BannerInfoItem> bannerInfos = bannerMsgEx.getInfos();
          // A banner count of zero returns before get(0) is called on a list that may be empty.
          if (bannerMsgEx.getBannerNum() == 0) {
            return;
          }
          // Only the first banner's title is shown.
          message = bannerInfos.get(0).getTitle();
          bannerDescTv.setText(message);
        }
        break;
      case "800014":
        // This reply code is left to the base class.
        super.onResponseData(t, callback);
        break;
    }
  }

  // 初始化注册请求数据
  private JSONObject buildRegisterRequest(String mobile, String password, String validateCode) {
    // The password is hashed with MD5Utils.MD5 before it is sent. The invitation code is sent even
    // when empty, and the ip key is added only when an address was found. On a JSONException the
    // partly filled object is still returned.
    JSONObject object = new JSONObject();
    try {
      // 验证码
      object.put("validateCode", validateCode);
      // 注册手机号
      object.put("cmCellphone", mobile);
      // 注册密码
      object.put("cmPassword", MD5Utils.MD5(password));
      // 邀请码
      object.put("cmIntroduceCode", invitationCodeEdit.getText().toString());
      String ip = LcbUtil.getHostIP(this);
      if (ip != null) {
        object.put("ip", ip);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return object;
  }

  // 获取最新广告banner
  private JSONObject buildBannerRequest() {
    JSONObject object = new JSONObject();
    try {
      // banner广告
      object.put("type", 2);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object;
  }

  // 设置注册协议提示文字
  private void showGestureVerify() {
    String text = "本人已阅读并同意<font color='red'>《星河理财注册协议》</font>";
    // Html.fromHtml renders the font tag, so the agreement title appears in red inside the label.
    registerProtocolTv.setText(Html.fromHtml(text));
  }

  // 按钮状态更改
  private void updateRegisterButton() {
    // Requires the agreement ticked and the code, password and mobile fields non-empty. The
    // invitation code is optional and does not count.
    boolean enable = checkedBtn.isChecked() && !TextUtils.isEmpty(smsCodeEdit.getText())
        && !TextUtils.isEmpty(passwordEdit.getText())
        && !TextUtils.isEmpty(registerMobileEdit.getText());
    registerBtn.setEnabled(enable);
  }

  // 校验输入框数据
  private boolean validateInput(String mobile, String password, String validateCode) {
    // Checks run in order and the first failure gives the only toast. For example, a valid mobile
    // and code with password "abc12" (length 5) fails only the length rule.
    if (TextUtils.isEmpty(mobile)) {
      showToast("手机号码不能为空");
      return false;
    } else if (mobile.replaceAll(" ", "").length() != 11) {
      showToast("请输入正确的手机号");
      return false;
    } else if (TextUtils.isEmpty(validateCode)) {
      showToast("验证码不能为空");
      return false;
    } else if (password.length() == 0) {
      showToast("密码不能为空");
      return false;
    } else if (password.length() < 6) {
      showToast("密码长度必须为6位或以上，请重新输入");
      return false;
    }
    return true;
  }

  // 初始化短信请求数据
  private JSONObject buildSmsCodeRequest(String mobile, String codeType) {
    JSONObject object = new JSONObject();
    try {
      // 手机号
      object.put("cvMobile", mobile);
      // 验证码类型，0:注册
      object.put("cvType", "0");
      // 1为语音验证码，0为短信验证码
      object.put("codeType", codeType);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object;
  }

  @OnClick({R.id.wechat_login_img_btn, R.id.sms_code_btn, R.id.register_btn, R.id.close_rl,
      R.id.register_protocol_btn, R.id.login_tel_clear_btn})
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    // Read on every click but used only by the code and register branches.
    String mobile = LcbUtil.trimSpaces(registerMobileEdit.getText().toString());
    String smsCode;
    String password;
    switch (v.getId()) {
      case R.id.register_protocol_btn:
        MobclickAgent.onEvent(this,
            "OCTEventName_LoginViewController_ForgetPasswordButton_ForgetPassword");
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", getResources().getString(R.string.register_protocol));
        intent.putExtra("url", "https://static.lender.example/mobile/agreement01.html");
        startActivity(intent);
        break;
      case R.id.close_rl:
        finish();
        break;
      case R.id.wechat_login_img_btn:
        // 微信登录
        MobclickAgent.onEvent(activityContext,
            "OCTEventName_LoginViewController_WeChatLoginButton_Logon");
        // Passes a Wechat platform instance to authorizeWechat to start WeChat login.
        authorizeWechat(new Wechat(activityContext));
        break;
      // 获取验证码
      case R.id.sms_code_btn:
        MobclickAgent.onEvent(this,
            "OCTEventName_RegisterViewController_GetVerificationCodeButton_VerificationCode");
        // Only an empty number or one of exactly 11 characters is told apart here. smsMode is set
        // to true before the request so that the reply shows the SMS tip.
        if (TextUtils.isEmpty(mobile)) {
          showToast("手机号码不能为空");
          return;
        } else if (mobile.length() == 11) {
          smsMode = true;
          // 手机号合规，发送短信验证码请求
          sendRequest(this, RegisterCodeMsgEx.class,
              buildSmsCodeRequest(mobile, "0"), "900011",
              true, false);
        } else {
          showToast("请输入11位手机号码");
          return;
        }
        break;
      case R.id.register_btn:
        MobclickAgent.onEvent(this,
            "OCTEventName_RegisterViewController_RegisterButton_Register");
        password = passwordEdit.getText().toString().trim();
        smsCode = smsCodeEdit.getText().toString().trim();
        // Any validation failure has already shown a toast, so the method returns without sending
        // a request.
        if (!validateInput(mobile, password, smsCode)) {
          return;
        }
        sendRequest(this, RegisterMsgEx.class,
                buildRegisterRequest(mobile, password, smsCode), "400003",
            true, false);
        break;
      case R.id.login_tel_clear_btn:
        // 移除手机号码
        registerMobileEdit.setText("");
        break;
    }

  }

  // 验证码倒计时
  private class SmsCountDownTimer extends CountDownTimer {

    private SmsCountDownTimer(long millisInFuture,
        long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Set on every tick, so the button stays unclickable for the whole countdown until onFinish.
      smsCodeBtn.setClickable(false);
      smsCodeBtn.setText(String.format("重新获取(%s)", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
      smsCodeBtn.setClickable(true);
      smsCodeBtn.setText("获取验证码");
      // When the countdown ends, the tip turns into a voice-code offer, and tapping it calls
      // requestVoiceCode.
      smsTipTv.setVisibility(View.VISIBLE);
      smsTipTv.setText(Html.fromHtml(
          "<font color='#999999'>收不到验证码?试试看</font><font color='#0BACD3'>语音验证码</font>"));
      smsTipTv.setOnClickListener(v -> requestVoiceCode(v));
    }

    private void requestVoiceCode(View v) {
      // Cleared before the request so that the reply shows the phone-call tip; codeType "1" asks
      // for the voice code. The number is read at tap time without the length check used by the
      // code button.
      smsMode = false;
      // 获取语音验证码
      sendRequest(RegisterActivity.this, RegisterCodeMsgEx.class,
          buildSmsCodeRequest(LcbUtil.trimSpaces(registerMobileEdit.getText().toString()), "1"),
          "900011",
          true, false);
    }
  }

  // TextWatcher 简单实现
  public class FieldTextWatcher implements TextWatcher {

    /**
     * The EditText this watcher is attached to; both callbacks switch on its id.
     */
    private View view;

    private FieldTextWatcher(View view) {
      this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      switch (view.getId()) {
        case R.id.register_mobile_edit:
          // Only the mobile field reacts during a change, passing the change position to
          // LcbUtil.setMobilePhoneSpace to reformat the number.
          LcbUtil.setMobilePhoneSpace(s, start, before, registerMobileEdit);
          break;
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
      switch (view.getId()) {
        case R.id.register_mobile_edit:
          // The clear button is visible only while the mobile field has text.
          telClearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
          break;
        case R.id.sms_code_edit:
          // The listener is removed around setText, because otherwise setText would call
          // afterTextChanged again without end. For example, "ab12" becomes "AB12" and the cursor
          // is moved back to the end.
          smsCodeEdit.removeTextChangedListener(this);
          smsCodeEdit.setText(s.toString().toUpperCase());
          smsCodeEdit.setSelection(s.toString().length());
          smsCodeEdit.addTextChangedListener(this);
          break;
      }
      // Runs after every change in any watched field, so the register button follows each
      // keystroke.
      updateRegisterButton();
    }
  }

  @Override
  public void onSoftKeyboardOpened(int keyboardHeightInPx) {
    // The banner is hidden while the keyboard is open and shown again when it closes.
    bannerRl.setVisibility(View.GONE);
  }

  @Override
  public void onSoftKeyboardClosed() {
    bannerRl.setVisibility(View.VISIBLE);
  }

  // 点击空白收起键盘
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // With a focused view, the touch hides the keyboard and returns hideSoftInputFromWindow's
    // result. super handles the touch only when nothing has focus or no manager is available.
    if (this.getCurrentFocus() != null) {
      InputMethodManager manager = ((InputMethodManager) this.getSystemService(
          INPUT_METHOD_SERVICE));
      if (manager != null) {
        return manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
      }
    }
    return super.onTouchEvent(event);
  }
}
