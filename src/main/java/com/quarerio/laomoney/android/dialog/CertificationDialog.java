/*
 * A two-button dialog whose text is set by the caller and whose outcome goes to an ActionListener.
 * onCreate sets the layout, binds the views and sizes the window to 80% of the screen width. The
 * setters write into the bound views, so they work only after onCreate has run through show() or
 * create(). Either button calls its matching listener method and then dismisses the dialog.
 */
package com.quarerio.laomoney.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.ScreenUtils;

public class CertificationDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.dialog_common_cancel_btn)
    Button dialogCommonCancelBtn;
    @Bind(R.id.dialog_common_ok_btn)
    Button dialogCommonOkBtn;
    @Bind(R.id.dialog_title_tv)
    TextView subNameTv;
    @Bind(R.id.dialog_name_tv)
    TextView nameTv;

    private Context context;
    private ActionListener listener;


    public interface ActionListener {
        void onConfirm();

        void onCancelAction();

    }

    public CertificationDialog(Context context, int themeResId, ActionListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    public void setOkText(String okText) {
        dialogCommonOkBtn.setText(okText);
    }

    public void setCancelText(String cancelText) {
        dialogCommonCancelBtn.setText(cancelText);
    }

    public void setName(String descName) {

        // descName is parsed as HTML, so markup in it is rendered as text formatting.
        nameTv.setText(Html.fromHtml(descName));
    }


    public void setSubtitle(String subName) {
        // Sets visibility as well as text, so the subtitle is shown whatever its visibility in the
        // layout.
        subNameTv.setVisibility(View.VISIBLE);
        subNameTv.setText(subName);
    }

    @OnClick({R.id.dialog_common_cancel_btn, R.id.dialog_common_ok_btn})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // An unknown id returns without dismissing. Each button notifies the listener first, then
        // the dialog closes.
        switch (view.getId()) {
            case R.id.dialog_common_ok_btn:
                listener.onConfirm();
                break;
            case R.id.dialog_common_cancel_btn:
                listener.onCancelAction();
                break;
            default:
                return;
        }
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_check_realname_card);
        ButterKnife.bind(this);

        Window dialog_window = getWindow();
        WindowManager.LayoutParams lp;
        if (dialog_window != null) {
            lp = dialog_window.getAttributes();
            // 80% of what ScreenUtils.getScreenWidth returns, truncated by the cast: 1080 gives
            // 864.
            lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog_window.setAttributes(lp);
        }
    }
}
