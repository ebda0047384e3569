/*
 * Feedback form where the user picks a feedback category from a grid, types the feedback text and
 * gives a contact number that is prefilled from the stored login. onCreate binds the views and
 * then runs checkGestureVerify. That method builds the submit label in the title container and
 * wires up the text watcher and the grid. FeedbackContentWatcher makes submit clickable only while
 * the text is non-empty. onSubmitClick sends request "600001" with the selected category.
 * onResponseData shows the result and closes the screen one second after a success.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.FeedbackMsgEx;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.view.ContainsEmojiEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackAdviceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.container)
    RelativeLayout container;
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.content_edit)
    ContainsEmojiEditText contentEdit;
    @Bind(R.id.mobile_edit)
    EditText mobileEdit;


    private TextView submitBtn;

    /**
     * Category labels in grid order; a label's position plus one is the feedbackType sent to the
     * server.
     */
    private String[] feedbackTypes = {"账号", "绑卡/充值/提现", "活动", "收银台", "产品", "功能故障", "福利", "其他建议"};
    /**
     * Defaults to the last category (index 7), so a user who never taps the grid sends
     * feedbackType "8".
     */
    private int selectedTypeIndex = feedbackTypes.length - 1;


    private JSONObject buildFeedbackParams(String content, String contactWay) {

        // The trimmed text is Base64-encoded from its default-charset bytes; with Base64.DEFAULT,
        // long text gets line breaks in the encoded string.
        String s = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);

        JSONObject param = new JSONObject();
        try {
            param.put("content", s);
            param.put("contactWay", contactWay);
            // The index is zero-based while the sent type is one-based, e.g. the third cell (index
            // 2) is sent as "3".
            param.put("feedbackType", String.valueOf(selectedTypeIndex + 1));
        } catch (JSONException e) {
            // On a put failure the exception is only logged, and the object is returned with
            // whatever keys were already set.
            e.printStackTrace();
        }
        return param;
    }

    private void onSubmitClick(View v) {
        String content = contentEdit.getText().toString().trim();
        String contactWay = mobileEdit.getText().toString().trim();

        // The length check is done after trim, so text of only spaces is refused here even though
        // the watcher made submit clickable; the contact number is not checked.
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不能为空");
            return;
        }

        // The reply arrives in onResponseData; a FeedbackMsgEx is requested.
        sendRequest(activityContext, FeedbackMsgEx.class, buildFeedbackParams(content, contactWay), "600001", true, false);
    }

    private void checkGestureVerify() {
        titleTv.setText("反馈建议");

        // The submit control is a plain TextView created in code and centred in the title
        // container, not a view from the layout.
        submitBtn = new TextView(this);
        submitBtn.setText("提交");
        submitBtn.setTextColor(ContextCompat.getColor(this, R.color._94C1FF));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        submitBtn.setLayoutParams(params);
        submitBtn.setOnClickListener(v -> onSubmitClick(v));

        // setOnClickListener makes a view clickable, so this must come after it; otherwise submit
        // would start clickable with empty text.
        submitBtn.setClickable(false);
        container.addView(submitBtn);

        // Prefills the contact field with the stored cellphone, or with an empty string when no
        // login is stored.
        mobileEdit.setText(showGestureVerify());

        contentEdit.addTextChangedListener(new FeedbackContentWatcher());
        // Each category label fills one grid cell using the given item layout.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.activity_feedback_advice_grid_item, feedbackTypes);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

    }

    private String showGestureVerify() {
        UserLogin userLogin = LoginStore.getUserLogin(activityContext);
        // Returns "" rather than null when LoginStore has no user.
        return userLogin != null ? userLogin.getUserInfoItem().getCmCellphone() : "";
    }

    @Override
    public void onResponseData(Object response, ResponseCallback callback) {
        // The dialog is dismissed before the null check, so it also closes when no response came
        // back.
        dismissLoadingDialog();

        if (response == null)
            return;

        FeedbackMsgEx item = (FeedbackMsgEx) response;

        // Status "0" counts as success; any other status shows the server's respDesc.
        if (item.getStatus().equalsIgnoreCase("0")) {
            showToast("提交成功，感谢您的反馈建议");
             // The one-second delay lets the success toast appear before the activity finishes.
             new Handler().postDelayed(() -> {
                finish();
            }, 1000);

        } else {
            showToast(item.getRespDesc());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_advice);
        ButterKnife.bind(this);
        checkGestureVerify();
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Stores the choice for buildFeedbackParams; the loop then enables only the tapped cell
        // and disables the rest, so the enabled state marks the selection.
        selectedTypeIndex = position;
        for (int i = 0; i < feedbackTypes.length; ++i) {
            parent.getChildAt(i).setEnabled(position == i);
        }
    }

    public class FeedbackContentWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length counts spaces, so whitespace alone turns submit active; onSubmitClick's trim
            // check still refuses it. The colour changes together with clickability.
            if (s.length() > 0) {
                submitBtn.setClickable(true);
                submitBtn.setTextColor(ContextCompat.getColor(FeedbackAdviceActivity.this, R.color._4A90E2));
            } else {
                submitBtn.setClickable(false);
                submitBtn.setTextColor(ContextCompat.getColor(FeedbackAdviceActivity.this, R.color._94C1FF));
            }
        }
    }
}
