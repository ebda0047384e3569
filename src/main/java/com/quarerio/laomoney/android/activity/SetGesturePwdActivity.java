/*
 * Lets a logged-in user set a gesture unlock pattern after re-entering the login password.
 * onCreate builds the gesture grid and sizes the title and tip text from the screen width. It then
 * opens a modal password dialog over the grid. Confirming sends request 400020 with the phone and
 * an MD5 of the typed password, and onResponseData closes the dialog; it also leaves the screen
 * when the server's isCheck is not 1. The grid listener asks for the same pattern twice, with
 * firstInput and firstPassword carrying the first drawing into the second, and on a match stores
 * it through LoginStore under the user's phone.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.model.GestureMobile;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.ValidLoginPwdInfo;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.until.DensityUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.android.until.ScreenUtils;
import com.quarerio.laomoney.android.view.DimmableDialog;
import com.quarerio.laomoney.android.view.GestureContentView;
import com.quarerio.laomoney.android.view.GestureDrawline;
import com.quarerio.laomoney.android.view.LockIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class SetGesturePwdActivity extends BaseActivity {


    /**
     * Small preview of the pattern; showLockPath copies the first drawing here and clears it when
     * given an empty path.
     */
    private LockIndicator lockIndicator;
    private TextView tipTv,titleTv;
    private GestureContentView gestureContentView;
    // true 第一次输入  false第二次输入
    private boolean firstInput = true;
    // 第一次绘制的密码
    private String firstPassword = null;

    /**
     * Assigned when the dialog layout is inflated and read by buildPasswordParams, so it is null
     * until showSetPasswordDialog has run.
     */
    EditText passwordEdit;

    /**
     * Kept as a field so the cancel button and onResponseData can dismiss the same dialog.
     */
    private DimmableDialog dialog;





    /**
     * Resets the grid through showErrorDelayed(0), then copies the path to the indicator; passing
     * "" empties the indicator.
     */
    private void showLockPath(String lockPath) {
        gestureContentView.showErrorDelayed(0);
        lockIndicator.setPath(lockPath);
    }
    /**
     * Accepts a path of four or more characters; null, "" and a three-character path all fail.
     */
    private boolean isValidGesture(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= 4;
    }


    /**
     * Looks up the title, tip and indicator views and builds the grid, so it must run before
     * showGestureVerify, which reads titleTv and tipTv.
     */
    private void checkGestureVerify(){
        // 标题
        titleTv = (TextView) findViewById(R.id.text_title);
        // 九宫格
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipTv = (TextView) findViewById(R.id.text_tip);
        FrameLayout gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // 初始化一个显示各个点的viewGroup
        gestureContentView = new GestureContentView(this, false, "",
                new GestureDrawline.OnGestureListener() {
                    @Override
                    public void onPasswordMismatch(String mobile) {
                    }

                    // Receives the drawn path under the parameter name mobile. A too-short path
                    // shows the red tip and returns with firstInput unchanged, so the user repeats
                    // the same step.
                    @Override
                    public void onPasswordSet(String mobile) {

                        if (!isValidGesture(mobile)) {
                            tipTv.setText(Html.fromHtml("<font color='"
                                    + "#c70c1e" + "'>最少连接4个点, 请重新输入"
                                    + "</font>"));
                            gestureContentView.showErrorDelayed(0);
                            return;
                        }
                        // First attempt: keep the path, show it on the indicator, then fall
                        // through to the firstInput = false step at the end.
                        if (firstInput) {

                            tipTv.setText("请再次输入");
                            firstPassword = mobile;
                            showLockPath(mobile);

                            gestureContentView.showErrorDelayed(0);

                        } else {
                            // An exact string match with the first drawing saves it with status
                            // true and closes the screen.
                            if (mobile.equals(firstPassword)) {
                                Toast toast = Toast.makeText(activityContext, "设置成功", Toast.LENGTH_SHORT);
                                toast.show();
                                // Passes the toast to the GrowingIO agent when the agent's class
                                // check succeeds.
                                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                                    VdsAgent.showToast(toast);
                                }
                                gestureContentView.showErrorDelayed(0);

                                //设置手势密码
                                UserLogin userLogin = LoginStore.getUserLogin(activityContext);

                                GestureMobile gestureMobile = new GestureMobile();
                                gestureMobile.setMobile(userLogin.getUserInfoItem().getCmCellphone());
                                gestureMobile.setStatue(true);
                                gestureMobile.setPassword(firstPassword);
                                // Keyed by the phone read from the stored login just above.
                                LoginStore.saveGestureMobile(activityContext, gestureMobile.getMobile(), gestureMobile);
                                finishActivity();
                            } else {
                                // Mismatch: red tip and shake, then firstInput returns to true and
                                // the indicator is cleared. The return skips the firstInput =
                                // false below, so the next drawing counts as a first attempt
                                // again.
                                tipTv.setText(Html.fromHtml("<font color='"
                                        + "#c70c1e" + "'>与第一次绘制不一致，请重新绘制"
                                        + "</font>"));
                                Animation shake = AnimationUtils.loadAnimation(
                                        SetGesturePwdActivity.this, R.anim.shake);
                                tipTv.startAnimation(shake);
                                firstInput = true;
                                showLockPath("");
                                return;

                            }
                        }
                        // Reached after a valid first drawing and after a saved match, where the
                        // screen is already finishing; it moves the flow to the confirm step.
                        firstInput = false;
                    }

                    @Override
                    public void onPasswordMatched() {

                    }
                });
        // 设置手势解锁显示到哪个布局里面
        gestureContentView.setParentView(gestureContainer);
        // The indicator starts empty.
        showLockPath("");

    }


    /**
     * Scales the text to the screen. On a 1080-px-wide screen the title gets 1080/15 = 72 px and
     * the tip 1080/25 = 43 px (integer division). Each value goes through DensityUtils.px2dp
     * before setTextSize.
     */
    private void showGestureVerify(){

        // 按屏幕宽度设置文字大小
        int width = ScreenUtils.getScreenWidth(activityContext);
        titleTv.setTextSize(DensityUtils.px2dp(activityContext, width/15));

        tipTv.setTextSize(DensityUtils.px2dp(activityContext, width/25));

    }


    /**
     * 弹出密码输入框
     */
    private void showSetPasswordDialog() {
        // Shown right after the grid is built, so the gesture screen sits behind this dialog until
        // the password is checked.
        dialog = new DimmableDialog(activityContext);
        dialog.show();
        // GrowingIO 统计
        boolean shown = false;
        // Each branch reports the dialog to the GrowingIO agent under a different type; the shown
        // flag stops later branches once one has reported.
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }

        Window window = dialog.getWindow();
        // Neither an outside touch nor the back key closes the dialog; cancel and onResponseData
        // are the only ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view= LayoutInflater.from(activityContext).inflate(R.layout.dialog_mycenter_setpassword,null);

        // The dialog is 80% of the display width, e.g. 864 px on a 1080-px display, and wraps its
        // content in height.
        double width = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams((int) (width*0.8),LinearLayout.LayoutParams.WRAP_CONTENT);

        window.setContentView(view, layoutParams);

        // Looked up through the window because these views live in the inflated dialog layout, not
        // in the activity's content view.
        TextView confirmBtn = (TextView) window.findViewById(R.id.confirm);
        passwordEdit = (EditText) window.findViewById(R.id.password_edit);

        TextView cancelBtn = (TextView) window.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
               // Cancelling the password check also leaves the gesture screen.
               finishActivity();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Request 400020 answers with ValidLoginPwdInfo, which onResponseData handles.
                JSONObject params = buildPasswordParams();
        		sendRequest(activityContext, ValidLoginPwdInfo.class, params, "400020",true,false);
            }
        });


    }


    /**
     * Sends the phone from LcbUtil.getUserName and the MD5 of the trimmed password. If put throws
     * JSONException, the stack trace is printed and whatever was added so far is returned.
     */
    private JSONObject buildPasswordParams() {
        JSONObject params = new JSONObject();

        try {
            params.put("cellPhone", LcbUtil.getUserName(this));
            params.put("password",  MD5Utils.MD5(passwordEdit.getEditableText().toString().trim()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    @Override
    public void onResponseData(Object data, ResponseCallback callback) {
        super.onResponseData(data, callback);
        dismissLoadingDialog();
        // A null result leaves the dialog open.
        if (data == null) {
            return;
        }
        
        ValidLoginPwdInfo resInfo = (ValidLoginPwdInfo) data;

        // Any isCheck other than 1 counts as a wrong password: toast and finish. The dialog is
        // dismissed in both cases; on success this uncovers the grid.
        if(resInfo.getInfos().getIsCheck() != 1 ) {
            showToast("密码错误");
            finishActivity();
        }

        dialog.dismiss();
    	
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycenter_gesture_edit);

        checkGestureVerify();
        showGestureVerify();
        showSetPasswordDialog();

    }
}
