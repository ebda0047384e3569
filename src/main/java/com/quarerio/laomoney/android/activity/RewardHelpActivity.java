/*
 * Shows a static help layout whose title is set to a fixed string once the views are bound.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;

public class RewardHelpActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_help);
        // Binding has to follow setContentView, since the binder looks titleTv up in the inflated
        // layout; setting the text earlier would hit a null field.
        ButterKnife.bind(this);
        titleTv.setText("福利规则");
    }
}
