/*
 * Shows an about-us screen with a hot-line entry, a web link and two chat-app entries, all routed
 * through onClick by view id. The dial entry opens the dialer with the configured phone number,
 * and the web entry opens WebActivity with a fixed URL. The chat entries show a dialog and, on
 * confirm, copy an account name and launch the chat app. onCreate also sets a fixed text size on
 * the bracketed part of the hot-line text.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.DensityUtils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title_tv) TextView titleTv;
    @Bind(R.id.logo_tv) TextView logoTv;
    @Bind(R.id.customer_service_hot_line_tv) TextView hotLineTv;

    @Override
    @OnClick({R.id.tel_tv, R.id.our_web_rl, R.id.our_we_chart_rl, R.id.small_ele_rl})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, v);
        String tel;
        String id;
        switch (v.getId()) {
            case R.id.tel_tv:
                tel = activityContext.getResources().getString(R.string.customer_service_phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activityContext.startActivity(intent);
                break;
            case R.id.our_web_rl:
                Intent intentToWebActivity = new Intent(activityContext, WebActivity.class);
                intentToWebActivity.putExtra("url", "https://www.lender.example");
                startActivity(intentToWebActivity);
                break;
            case R.id.our_we_chart_rl:
                // The two chat entries differ only in the account name: a string resource here, a
                // fixed literal for small_ele_rl.
                id = getResources().getString(R.string.laocaibao_wechat_id);
                openWechat(id);
                break;

            case R.id.small_ele_rl:
                id = "示例公众号";
                openWechat(id);
                break;
            default:

                break;
        }

    }

    private void openWechat(String id) {
        // The dialog appears only when that package is installed; otherwise a toast says the chat
        // app is missing.
        if (AppUtils.checkApkExist(activityContext, "com.tencent.mm")) {
            showWechatGuideDialog(id);
        } else {
            showToast("还未安装微信");
        }
    }


    private void copyAndLaunchWechat(String id, DialogInterface dialog, int which) {
        // The name is copied before the launch is tried, so it stays on the clipboard even if
        // launching fails.
        AppUtils.copyText(activityContext, id);
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception e) {
            showToast("微信跳转失败");
        }
    }


    private void showWechatGuideDialog(String publicName) {
        // Only the positive button copies and launches. The negative button does nothing beyond
        // closing the dialog, and touches outside cannot dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setNegativeButton("取消", (dialogInterface, which) -> onCancelClick(dialogInterface, which)).setPositiveButton("确定", (dialogInterface, which) -> copyAndLaunchWechat(publicName, dialogInterface, which)).create();

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage("已复制微信服务号名称，请打开微信，搜索并关注\"" + publicName + "\"，在搜索栏粘贴公众号");
        alertDialog.show();
        // GrowingIO 埋点
        boolean tracked = false;
        // Each check asks the agent whether the shown object fits one target type. The first match
        // is reported and the tracked flag skips the rest, so at most one show event is recorded.
        if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) alertDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) alertDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) alertDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) alertDialog);
        }
    }

    private static void onCancelClick(DialogInterface dialogInterface, int which) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.about_us));
        logoTv.setText(getResources().getString(R.string.version_name, "4.7.2"));

        String content = hotLineTv.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // The span runs from '(' through ')' inclusive, so the text must contain both. For 'Tel
        // 400 (9-18)', start is 8, end is 13 and the span covers 8 to 14. A missing bracket gives
        // -1, and setSpan throws on that range.
        int start = content.indexOf("(");
        int end = content.indexOf(")");
        //设置字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(this, 14)), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hotLineTv.setText(spannableString);
    }
}
