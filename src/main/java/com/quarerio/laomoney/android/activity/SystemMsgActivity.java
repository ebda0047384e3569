package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.base.TabPagerAdapter;
import com.quarerio.laomoney.android.fragment.SystemMsgNoticeFragment;
import com.quarerio.laomoney.android.until.ExtensionKt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Screen with two pages: a notice fragment built with 2 and a message fragment built with 1. The
 * "忽略未读" control in the right container belongs only to the message page, index 1.
 */
public final class SystemMsgActivity extends BaseActivity {
    private OnReadAllListener noticeListener;
    private OnReadAllListener msgListener;
    private HashMap<Integer, View> viewCache;

    public interface OnReadAllListener {
        void markAllAsRead();
    }

    private TextView allReadTv;

    // Created on first use
    public final TextView getAllReadTv() {
        if (allReadTv == null) {
            allReadTv = new TextView(this);
        }
        return allReadTv;
    }

    // Looks up a view once and caches it by id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A missing id caches null, so the next call looks it up again rather than returning a
        // stored miss.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        // Must follow setContentView because it looks up and fills right_container_rl.
        initAllReadView();
        SystemMsgNoticeFragment systemMsgNoticeFragment = SystemMsgNoticeFragment.newInstance(2);
        SystemMsgNoticeFragment msgFragment = SystemMsgNoticeFragment.newInstance(1);
        noticeListener = systemMsgNoticeFragment;
        msgListener = msgFragment;
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.viewPager);
        // With only two pages, a limit of 2 keeps both fragments alive, so the listeners stay tied
        // to live fragments.
        viewPager.setOffscreenPageLimit(2);
        List<Fragment> fragments = Arrays.<Fragment>asList(systemMsgNoticeFragment, msgFragment);
        List<String> titles = Arrays.asList("公告", "消息");
        viewPager.setAdapter(new TabPagerAdapter(fragments, titles, getSupportFragmentManager()));
        TabLayout tabs = (TabLayout) findCachedViewById(R.id.tabs);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Index 1 is the message page. Only there is tab 1 coloured as selected and the
                // control shown.
                if (position == 1) {
                    // Passes the stored allRead so the red dot keeps its state across page
                    // switches.
                    updateTabStyle(true, allRead);
                    ExtensionKt.Show(getAllReadTv(), true);
                } else {
                    updateTabStyle(false, allRead);
                    ExtensionKt.Show(getAllReadTv(), false);
                }
            }
        });
        tabs.setupWithViewPager(viewPager);
        ExtensionKt.fixIndicatorWidth(tabs);
        // Runs after setupWithViewPager so getTabAt(1) returns the tab built from the adapter.
        // Page 0 starts selected with the dot hidden.
        updateTabStyle(false, false);

    }

    /**
     * When true, the red dot on tab 1 shows and the right container is enabled with _5293ED text.
     * When false, the container is disabled and the text is _94C1FF.
     */
    private boolean allRead = false;

    public final void setAllRead(boolean allRead) {
        this.allRead = allRead;
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.viewPager);
        // Keeps the selected colour matching whichever page is current when the flag changes.
        updateTabStyle(viewPager.getCurrentItem() == 1, allRead);
        RelativeLayout rightContainer = (RelativeLayout) findCachedViewById(R.id.right_container_rl);
        // A disabled container ignores clicks, so markAllAsRead is only reached while allRead is
        // true.
        rightContainer.setEnabled(allRead);
        getAllReadTv().setTextColor(getResources().getColor(allRead ? R.color._5293ED : R.color._94C1FF));

    }


    /**
     * Styles tab 1 only. If the tab has no custom view yet, view_hongdian is inflated once and
     * attached. If tab 1 does not exist, the inflated view is dropped.
     */
    private void updateTabStyle(boolean selected, boolean showHongDian) {
        TabLayout.Tab tabAt = ((TabLayout) findCachedViewById(R.id.tabs)).getTabAt(1);
        View tabView = tabAt != null ? tabAt.getCustomView() : null;
        if (tabView == null) {
            tabView = LayoutInflater.from(this).inflate(R.layout.view_hongdian, null);
        }
        if (tabView != null) {
            TextView tagNameTv = (TextView) tabView.findViewById(R.id.tagNameTv);
            if (tagNameTv != null) {
                tagNameTv.setTextColor(selected ? getResources().getColor(R.color.color_FA5558) : getResources().getColor(R.color.color_999999));
            }
        }
        if (tabView != null) {
            TextView redDot = (TextView) tabView.findViewById(R.id.iv_tab_red);
            if (redDot != null) {
                ExtensionKt.Show(redDot, showHongDian);
            }
        }
        if (tabAt != null) {
            tabAt.setCustomView(tabView);
        }
    }

    private void initAllReadView() {
        getAllReadTv().setText("忽略未读");
        getAllReadTv().setTextSize(12f);
        getAllReadTv().setTextColor(ContextCompat.getColor(this, R.color._5293ED));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        getAllReadTv().setLayoutParams(lp);
        RelativeLayout rightContainer = (RelativeLayout) findCachedViewById(R.id.right_container_rl);
        rightContainer.addView(getAllReadTv());
        // Hidden at start because page 0 is selected first. onPageSelected shows it on page 1.
        ExtensionKt.Show(getAllReadTv(), false);
        rightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (msgListener != null) {
                    msgListener.markAllAsRead();
                }
            }
        });
    }

}
