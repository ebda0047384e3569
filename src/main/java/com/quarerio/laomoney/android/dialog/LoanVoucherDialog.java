/*
 * A one-button prompt dialog with an optional title, a text and a button label. onCreate sets the
 * layout, binds the views, registers this object as the button's click listener and sizes the
 * window. A button tap calls the ConfirmListener passed to the constructor and then closes the
 * dialog.
 */
package com.quarerio.laomoney.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.ScreenUtils;

/**
 * 单按钮提示对话框
 */

public class LoanVoucherDialog extends Dialog implements View.OnClickListener {
    private Context context;

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.dialog_btn)
    Button okBtn;

    /**
     * Called on every button tap, so it must be non-null.
     */
    private ConfirmListener callback;//回调

    public LoanVoucherDialog(Context context, int themeResId, ConfirmListener listener) {
        super(context, themeResId);
        this.context = context;
        this.callback = listener;
    }

    /**
     * 设置内容
     *
     * @param text 内容
     */
    public void setContentText(String text) {
        // Views are bound in onCreate, which runs on the first show, so these setters need the
        // dialog to have been shown first; before that the field is null.
        contentTv.setText(text);
    }

    /**
     * 设置对话框按钮的名称
     *
     * @param tab 名称
     */
    public void setOkButtonText(String tab) {
        okBtn.setText(tab);
    }
    /**
     * 设置对话框标题
     *
     * @param title 名称
     */
    public void setTitleText(String title) {
        // Makes the title view visible before setting its text, so calling this is what reveals a
        // title.
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.dialog_btn:
                // The callback runs before dismiss, so it sees the dialog still showing.
                callback.onConfirm();
                dismiss();
                break;
        }
    }

    /**
     * 回调接口
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loan_voucher);
        ButterKnife.bind(this);

        okBtn.setOnClickListener(this);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            //宽度占屏幕的0.8
            lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
        }
        // Outside taps do not close the dialog; the button does.
        setCanceledOnTouchOutside(false);
    }
}
