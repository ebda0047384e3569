/*
 * Dialog that shows a version name and release notes, with a progress button to confirm and an
 * image button to cancel. Its views are bound in onCreate, so the setters only work after the
 * dialog has been shown. Clicks are reported to the analytics agent, then forwarded to the
 * UpgradeListener, and the window is sized to 80% of the screen width.
 */
package com.quarerio.laomoney.android.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.ScreenUtils;
import com.quarerio.laomoney.android.view.ProgressButton;

public class VersionUpgradeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private UpgradeListener listener;
    @Bind(R.id.dialog_version_name_tv)
    TextView versionNameTv;
    @Bind(R.id.dialog_content_tv)
    TextView contentTv;
    @Bind(R.id.progress_button)
    ProgressButton dialogCommonOkBtn;
    @Bind(R.id.dialog_common_cancel_btn)
    ImageButton dialogCommonCancelBtn;

    VersionUpgradeDialog(Context context, int themeResId, UpgradeListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    void setVersionName(String name) {
        versionNameTv.setText(name);
    }

    @Override
    @OnClick({R.id.dialog_common_cancel_btn, R.id.progress_button})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before acting on it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.progress_button:
                // Confirm leaves the dialog open so its button can show download progress.
                listener.onConfirm();
                break;
            case R.id.dialog_common_cancel_btn:
                // Cancel notifies the listener first, then dismisses.
                listener.onCancel();
                dismiss();
                break;
        }
    }

    public interface UpgradeListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_check);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // E.g. a 1080 px wide screen gives a width of 864 px.
            params.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

    }
}
