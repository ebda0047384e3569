/*
 * Confirmation dialog with OK and cancel buttons plus a collapsible extra text section. onCreate
 * sets the layout, binds the fields through ButterKnife and sends all three clickable views to
 * onClick. onClick reports each button press to a ConfirmCancelListener when one is set and
 * dismisses on OK or cancel.
 */
package com.quarerio.laomoney.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.ScreenUtils;

public class UpdateBankPwd2Dialog extends Dialog implements View.OnClickListener {

    private Context context;

    @Bind(R.id.dialog_line_view)
    View lineView;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.content_tv)
    TextView mContentTv;
    @Bind(R.id.ok_btn)
    Button mOkBtn;
    @Bind(R.id.cancel_btn)
    Button mCancelBtn;
    @Bind(R.id.expand_tv)
    TextView expandTv;
    @Bind(R.id.expand_content_tv)
    TextView expandContentTv;

    /**
     * False at start; tracks whether expandContentTv is shown, and flips on each tap of expandTv.
     */
    private boolean expanded;

    private ConfirmCancelListener listener;

    protected UpdateBankPwd2Dialog() {
        super(null);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ok_btn:
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismisses even when no listener is set; the cancel branch does the same.
                dismiss();
                break;
            case R.id.expand_tv:
                // When expanded, collapse: show the down-arrow label and hide the content;
                // otherwise show the content with an up-arrow label.
                if (expanded) {
                    expandTv.setText("授权范围︾");
                    expandContentTv.setVisibility(View.GONE);
                } else {
                    expandTv.setText("授权范围︽");
                    expandContentTv.setVisibility(View.VISIBLE);
                }
                expanded = !expanded;
                break;
            case R.id.cancel_btn:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
        }
    }

    public interface ConfirmCancelListener {
        void onConfirm();

        void onCancel();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata_pwd2);
        // Must follow setContentView, since binding looks the ids up in the inflated content.
        ButterKnife.bind(this);

        mOkBtn.setOnClickListener(this);
        expandTv.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

        WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        // The window is 95% of the screen width, e.g. (int) (0.95 * 1080) = 1026 pixels, and its
        // height follows the content.
        layoutparams.width = (int) (0.95 * ScreenUtils.getScreenWidth(context));
        layoutparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutparams);
    }
}
