/*
 * Shows a full-screen guide of four pages in a ViewPager and then opens MainActivity. onCreate
 * binds the views and fills the pager. The activity listens for page changes and reveals the start
 * button only after the last page has stayed selected for 500 ms. Tapping start writes a constant
 * to SPUtils, starts MainActivity and finishes.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.ViewListPagerAdapter;
import com.quarerio.laomoney.android.until.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    /**
     * Array order is page order; onPageSelected(int) treats index 3 as the last page, so adding or removing a
     * page means updating it.
     */
    private int[] layoutIds = new int[] {
            R.layout.activity_guide_one,
            R.layout.activity_guide_two,
            R.layout.activity_guide_three,
            R.layout.activity_guide_four
    };

    @Bind(R.id.viewpager) ViewPager viewPager;
    @Bind(R.id.start_btn) Button startBtn;

    private void initViewPager() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        List<View> views = new ArrayList<>();
        for (int id : layoutIds) {
            // With a null root, each page root's layout attributes are not turned into layout
            // params here.
            View view = layoutInflater.inflate(id, null, false);
            views.add(view);
        }
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(views);
        viewPager.setAdapter(adapter);
        // The listener is added after this call, so selecting page 0 here does not reach
        // onPageSelected.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void markGuideShown() {
        // Writes the constant 2018120514 under the "versionCode" key through SPUtils.
        SPUtils.put(this, "versionCode", 2018120514);
    }

    private void showStartButton() {
        startBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The listener interface requires these empty methods; only page selection is used here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 2 hide the start button, and page 3 shows it after 500 ms if still on it. Any
        // other position leaves it unchanged.
        switch (position) {
            case 0:
            case 1:
            case 2:
                // hide button
                startBtn.setVisibility(View.GONE);
                break;

            case 3:
                // delay showing the start button
                new Handler().postDelayed(() -> {
                    // The user may swipe away during the 500 ms, so the current page is read again
                    // when the runnable fires. Returning to pages 0-2 hides the button again
                    // through the case above.
                    if (viewPager.getCurrentItem() == 3) {
                        showStartButton();
                    }
                }, 500);
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.start_btn)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.start_btn:
                // The preference is written before goToMain finishes this activity.
                markGuideShown();
                goToMain();

                break;

            default:

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ButterKnife.bind(this);

        // 设置窗口全屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initViewPager();
    }

}
