/*
 * Hosts a four-tab home screen whose tabs hold the main, product list, shopping mall and my-center
 * fragments, each tagged by its title from a string array resource. onCreate builds the tabs
 * first, then opens login or gesture verification, sends a version request whose reply may open an
 * upgrade dialog, and finally selects a tab from the intent's "type" extra. Activity results, new
 * intents and outside calls all move between tabs through the shared tabHost. The back key steps
 * back inside the shopping mall tab, or asks for a second press within two seconds before exiting
 * the app.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.AbstractRefreshBaseActivity;
import com.quarerio.laomoney.android.config.ActivityStack;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.fragment.MainFragment;
import com.quarerio.laomoney.android.fragment.MyCenterFragment;
import com.quarerio.laomoney.android.fragment.ProductListFragment;
import com.quarerio.laomoney.android.fragment.ShoppingMallFragment;
import com.quarerio.laomoney.android.model.MsgExInfo;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.VersionCheckInfoItem;
import com.quarerio.laomoney.android.update.UpdateChecker;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class MainActivity extends AbstractRefreshBaseActivity {

    @Bind(R.id.line_view)
    View lineView;
    @Bind(R.id.parent)
    LinearLayout parent;

    /**
     * Public and static, so every instance shares it; within this class it is set true only when a
     * result switches to the product tab.
     */
    public static boolean jumpedToProducts = false;
    private VersionCheckInfoItem versionInfo;
    public FragmentTabHost tabHost;

    /**
     * 第一次连续按退出计时
     **/
    private long lastBackPressTime = 0L;
    /**
     * 选项卡控件
     **/
    @SuppressWarnings("rawtypes")
    private Class[] tabFragments = new Class[]{
            MainFragment.class,
            ProductListFragment.class,
            ShoppingMallFragment.class,
            MyCenterFragment.class
    };
    /**
     * Indexed in step with tabFragments and tabTitles, so each position's icon, title and fragment
     * describe the same tab.
     */
    private int[] tabIcons = new int[]{
            R.drawable.selector_tab_1_bg,
            R.drawable.selector_tab_2_bg,
            R.drawable.selector_tab_3_bg,
            R.drawable.selector_tab_4_bg
    };
    /**
     * Filled in showGestureVerify from a resource array, which must hold at least four titles; the
     * titles double as the tab tags used to find fragments.
     */
    private String[] tabTitles = null;

    /**
     * 检查版本更新
     **/
    private void checkVersion(VersionCheckInfoItem versionInfo) {
        if (versionInfo == null) {
            return;
        }
        String code = versionInfo.getCode();
        String msg = versionInfo.getMsg();
        String clientVersion = versionInfo.getClientVersion();
        String upgradeAddr = versionInfo.getUpgradeAddr();
        UpdateChecker checker = new UpdateChecker(this);
        checker.showUpgradeDialog(code, msg, clientVersion, upgradeAddr);
    }

    private View createTabView(int pos) {
        // Inflated with a null parent; the tab widget attaches the view once it is set as the
        // tab's indicator.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
        ((ImageView) view.findViewById(R.id.tab_ico_img)).setBackgroundResource(tabIcons[pos]);
        ((TextView) view.findViewById(R.id.tab_name_tv)).setText(tabTitles[pos]);
        return view;
    }

    private void checkLoginState() {
        // An "exit" extra equal to "exit" in any letter case opens login for request code 1;
        // otherwise a stored login leads to gesture verification, and with neither nothing opens.
        String extra = getIntent().getStringExtra("exit");
        if (extra != null && extra.equalsIgnoreCase("exit")) {
            startActivityForResult(new Intent(activityContext, LoginActivity.class), 1);
        } else if (LoginStore.isLoggedIn(activityContext)) {
            startActivity(new Intent(activityContext, GestureVerifyActivity.class));
        }
    }

    private void refreshShoppingMall() {
        // Looked up by the shopping tab's title, the tag given when the tab was added; it is null
        // until that tab's fragment has been created.
        ShoppingMallFragment fragment = (ShoppingMallFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[2]);
        if (fragment != null) {
            fragment.reload();
        }
    }

    @Override
    protected void onResultReceived(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code: 1 selects tab 3, 10 sets the flag and
        // selects tab 1, 100 reloads the shopping mall, and any other code is ignored.
        switch (resultCode) {
            case 1:
                tabHost.setCurrentTab(3);
                break;
            case 10:
                jumpedToProducts = true;
                tabHost.setCurrentTab(1);
                break;
            case 100:
                refreshShoppingMall();
                break;
        }
    }

    @Override
    public void onResponseData(Object dataObj, ResponseCallback callback) {
        if (dataObj == null) {
            return;
        }
        MsgExInfo msgExInfo = (MsgExInfo) dataObj;
        // Only status "0" is handled; the codes "2100" and "5103" show the upgrade dialog, while
        // "0000" and any other code do nothing.
        if (msgExInfo.getStatus().equals("0")) {
            versionInfo = msgExInfo.getInfos();
            String code = versionInfo.getCode();
            switch (code) {
                case "2100":
                case "5103":
                    checkVersion(versionInfo);
                    break;
                case "0000":
                    break;
            }
        }
    }

    public void onConnectivityChanged(boolean connected) {
        // Guarded because tabHost is only assigned inside onCreate; while offline both the tab bar
        // and lineView are removed from layout.
        if (tabHost != null) {
            tabHost.setVisibility(connected ? View.VISIBLE : View.GONE);
            lineView.setVisibility(connected ? View.VISIBLE : View.GONE);
        }
    }

    public void checkGestureVerify() {
        tabHost.setCurrentTab(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before anything that touches lineView or parent.
        ButterKnife.bind(this);
        MobclickAgent.openActivityDurationTrack(false);
        // Builds the tabs and loads tabTitles, so it must run before handleIntentType and before
        // anything else that uses tabHost.
        showGestureVerify();
        checkLoginState();
        // The reply comes back through onResponseData as a MsgExInfo.
        sendRequest(this, MsgExInfo.class, new JSONObject(), "000000", false, false);

        handleIntentType(getIntent());
    }

    private void handleIntentType(Intent intent) {
        // "2" selects tab 0 and "3" selects tab 1; a missing or other value keeps the current tab.
        String type = intent.getStringExtra("type");
        if (type == null) {
            return;
        }
        switch (type) {
            case "2":
                tabHost.setCurrentTab(0);
                break;
            case "3":
                tabHost.setCurrentTab(1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ShoppingMallFragment fragment = (ShoppingMallFragment) getSupportFragmentManager().findFragmentByTag(tabTitles[2]);
            // On tab 2 away from its home page, the back key goes to the fragment's own navigation
            // instead of the exit check.
            if (tabHost.getCurrentTab() == 2 && !fragment.homePage) {
                fragment.goBack();
            } else {
                // Example: a press at time t shows the snackbar and stores t; a press at t+1500 ms
                // exits, while one at t+2500 ms shows the snackbar again and restarts the window.
                // The first press always prompts, since lastBackPressTime starts at 0.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) { // 如果双击时间超过2秒则不退出
                    showSnackbar(parent, "再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                    ActivityStack.getInstance().exitApp();
                }
            }
            // The back key is consumed in every branch, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showGestureVerify() {
        tabTitles = getResources().getStringArray(R.array.tabs_text_array);
        tabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.content_container);
        int fragmentCount = tabFragments.length;
        for (int i = 0; i < fragmentCount; i++) {
            TabHost.TabSpec ss = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            tabHost.addTab(ss, tabFragments[i], null);
            tabHost.getTabWidget().setDividerDrawable(null);
            if (i == 3) {
                // Replaces the default tab switch for tab 3, so that tab opens only through the
                // login check in onMyCenterTabClick.
                tabHost.getTabWidget().getChildAt(i).setOnClickListener(this::onMyCenterTabClick);
            }
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    private void onMyCenterTabClick(View view) {
        UserLogin userLogin = LoginStore.getUserLogin(activityContext);
        // Without a stored login the tab stays put and login opens for request code 1; a later
        // result code of 1 in onResultReceived then selects tab 3.
        if (userLogin == null) {
            startActivityForResult(new Intent(activityContext, LoginActivity.class), 1);
        } else {
            tabHost.setCurrentTab(3);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a tab switch asked for by a later intent reach the running instance too.
        handleIntentType(intent);
    }
}
