/*
 * Runs the launch screen. It may first ask for the phone-state permission, then either routes a
 * link that opened the app, or shows the splash image, requests ad data and waits two seconds.
 * When that delay expires, a loaded ad bitmap is shown with a three-second skip countdown;
 * otherwise the stored version code picks the main or guide screen. ActivityHandler carries the
 * delayed launch message, countdown ticks and the permission callback, while adBitmap, detailUrl
 * and scheduler are shared by the network callback, the handler and the countdown task.
 */
package com.quarerio.laomoney.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.ActivityStack;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.image.AsyncImageLoader;
import com.quarerio.laomoney.android.model.AdPicInfo;
import com.quarerio.laomoney.android.model.AdPicInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 启动界面
 *
 * @ClassName: StartActivity
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 广告页倒计时时长
     */
    private static final int DURATION = 3;
    /**
     * 启动延迟时间
     */
    private static final int DELAY_START = 2000;
    @Bind(R.id.start_page_img)
    ImageView startPageImg;
    @Bind(R.id.net_ad_img)
    ImageView netAdImg;
    @Bind(R.id.ad_skip_img_btn)
    TextView adSkipTv;

    /**
     * Recreated in initLaunch; the instance from onCreate is the one that receives the permission
     * callback message.
     */
    private ActivityHandler handler;
    /**
     * Stays null until an ad image loads; the two-second launch message checks it to choose
     * between the ad and direct navigation.
     */
    public Bitmap adBitmap = null;
    private ScheduledExecutorService scheduler;
    /**
     * Set from the ad response; while empty, a tap on the ad image does nothing.
     */
    private String detailUrl = ""; // 广告页详细信息URL

    /**
     * 设置广告页图片
     *
     * @param bitmap 图片
     * @param imgUrl 不用
     */
    private void setAdBitmap(Bitmap bitmap, String imgUrl) {
        // A null bitmap from a failed load is ignored, so the launch falls through to
        // version-based navigation.
        if (bitmap != null) {
            this.adBitmap = bitmap;
        }
    }

    //  加载广告页
    private void loadAdImage(String url) {
        AsyncImageLoader asyncImageLoader = new AsyncImageLoader(getApplicationContext());
        asyncImageLoader.setDiskCacheEnabled(true);
        asyncImageLoader.setCacheDir(getCacheDir().getAbsolutePath());
        // The image only counts if it arrives before the launch delay message runs; a later bitmap
        // is stored but never shown because the screen has already navigated away.
        asyncImageLoader.loadImage(url, true, (bitmap, s) -> setAdBitmap(bitmap, s));
    }

    /**
     * 处理intent的数据，
     *
     * @param intent 数据
     */
    private void handleIntentData(Intent intent) {

        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        String url = data.toString();
        String param = "";
        // Everything after the first url= up to the end of the data URI is taken, so a value
        // ending in url=0 gives param 0.
        if (url.contains("url=")) {
            param = url.substring(url.indexOf("url=") + "url=".length(), url.length());
        }
        Intent intent1;
        // 0 opens MainActivity with type 3; 1, or no url= parameter at all, opens it with type 2;
        // any other value is treated as a web address for WebActivity.
        switch (param) {
            case "0":
                intent1 = new Intent(StartActivity.this, MainActivity.class);
                intent1.putExtra("type", "3");
                break;
            case "1":
                intent1 = new Intent(StartActivity.this, MainActivity.class);
                intent1.putExtra("type", "2");
                break;
            default:
                if (TextUtils.isEmpty(param)) { // 进入首页
                    intent1 = new Intent(StartActivity.this, MainActivity.class);
                    intent1.putExtra("type", "2");
                } else { // 跳转到Web内嵌网页
                    intent1 = new Intent(StartActivity.this, WebActivity.class);
                    intent1.putExtra("isFresh", true);
                    // A sessionToken= placeholder in the address gets the first element of the
                    // user session inserted after the equals sign; addresses without it pass
                    // unchanged.
                    intent1.putExtra("url", param.contains("sessionToken=") ? param.replace("sessionToken=", "sessionToken=" + LcbUtil.getUserSession(this)[0]) : param);
                }
                break;
        }
        startActivity(intent1);
        finish();
    }

    /**
     * 开始应用
     */
    private void startApp() {

        Intent intent = getIntent();

        // A link launch skips the splash, the ad request and the delayed navigation entirely.
        if (intent.getData() != null) { // 由链接启动
            handleIntentData(intent);
            return;
        }

        initLaunch();
        // The ad response arrives in onResponseData while the delay posted by initLaunch is
        // already running.
        sendRequest(this, AdPicInfo.class, new JSONObject(), "600013", false, false);
    }

    /**
     * 初始化启动应用
     */
    private void initLaunch() {

        // Views are bound here, not in onCreate, so a link launch never binds them.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityStack.getInstance().addActivity(this);

        handler = new ActivityHandler(this);
        // After 2000 ms message 0 decides between showing the ad and navigating by version.
        handler.sendEmptyMessageDelayed(0, DELAY_START); // 启动应用延迟时间

        // 友盟统计集成
        MobclickAgent.setDebugMode(true); // 开启Debug统计
        MobclickAgent.openActivityDurationTrack(false); // 控制全场景统计
        MobclickAgent.updateOnlineConfig(this);
    }

    /**
     * 检查权限和开始
     */
    private void checkPermissionAndStart() {

        // On Android 6.0 and later a missing READ_PHONE_STATE grant is requested first; the
        // answer, granted or not, reaches startApp through onRequestPermissionsResult and message
        // 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1000001);
        } else {
            startApp();
        }
    }

    /**
     * 检查版本号，并自动跳转
     */
    private void checkVersionAndNavigate() {

        Object version = SPUtils.get(this, "versionCode", 0);

        if (version != null) {

            int versionCode = (int) version;

            // Stored versions at or above the fixed threshold go straight to the main screen;
            // lower ones clear the saved login and go to the guide, and a null value goes to the
            // guide without clearing.
            if (versionCode >= 2018120514) {
                // 进入应用首页
                goToMain();
                return;
            } else {
                // 清空用户信息
                LoginStore.clearUserLogin(this);
            }
        }
        // 跳转到向导页面
        goToGuide();

    }

    private void showAdView() {

        netAdImg.setImageBitmap(adBitmap);
        startPageImg.setVisibility(View.GONE);
        netAdImg.setVisibility(View.VISIBLE);
        adSkipTv.setVisibility(View.VISIBLE);

        // 显示广告页显示的时间
        String second = DURATION + getResources().getString(R.string.second);
        adSkipTv.setText(getResources().getString(R.string.skip, second));

        startCountdown();
    }

    // 跳转到应用首页
    private void goToMain() {
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        finish();
    }

    // 跳转到应用向导页面
    private void goToGuide() {
        startActivity(new Intent(StartActivity.this, GuideActivity.class));
        finish();
    }

    @Override
    public void onResponseData(Object response, ResponseCallback responseCallback) {
        super.onResponseData(response, responseCallback);

        if (response == null) {
            return;
        }

        if (response instanceof AdPicInfo){
            AdPicInfo adPicInfo = (AdPicInfo) response;

            if (adPicInfo.getStatus().equals("0")){

                AdPicInfoItem infoItem = adPicInfo.getInfos();
                detailUrl = infoItem.getDetailWebUrl();
                loadAdImage(infoItem.getImgUrl());
            }
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Shutting down the old executor first keeps two countdowns from sending ticks at once.
        if (scheduler != null) {
            scheduler.shutdown();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Ticks start immediately and repeat every second; the task itself stops the executor once
        // it reaches zero.
        scheduler.scheduleAtFixedRate(new CountdownTask(DURATION), 0, 1, TimeUnit.SECONDS);
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the ad detail page, whatever the codes, continues to the main screen.
        goToMain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are not passed to the superclass, so the activity's default key handling
        // does not run on this screen.
        return false;
    }

    @OnClick({R.id.net_ad_img, R.id.ad_skip_img_btn})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        switch (v.getId()) {
            case R.id.net_ad_img: // 进入广告页的详细信息界面
                if (!TextUtils.isEmpty(detailUrl)) {
                    Intent intent = new Intent(this, WebActivity.class);
                    // The first session element is appended to the detail URL, and the countdown
                    // stops so it cannot navigate away while the detail page is open.
                    intent.putExtra("url", detailUrl + LcbUtil.getUserSession(this)[0]);
                    intent.putExtra("isFresh", true);
                    startActivityForResult(intent, 1);
                    stopCountdown();
                }
                break;
            case R.id.ad_skip_img_btn: // 跳过广告页，最后进入首页
                // Stopping the countdown first prevents the zero tick from navigating a second
                // time after this screen has been replaced.
                stopCountdown();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a queued message does not keep a closed screen alive; messages
     * for a collected activity are dropped.
     */
    class ActivityHandler extends Handler {

        WeakReference<StartActivity> activityRef;

        ActivityHandler(StartActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            StartActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // what 0 is the launch delay, 1 a countdown tick with the seconds left in arg1, and 2
            // the permission result.
            switch (msg.what) {
                case 0: // 处理广告页图片逻辑
                    if (activity.adBitmap == null) {
                        activity.checkVersionAndNavigate();
                    } else {
                        activity.showAdView();
                    }
                    break;
                case 1: // 处理广告页计时逻辑
                    String second = msg.arg1 + activity.getResources().getString(R.string.second);
                    activity.adSkipTv.setText(activity.getResources().getString(R.string.skip, second));
                    break;
                case 2: // 请求应用权限后的回调
                    startApp();
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handler.sendEmptyMessage(2);
    }

    /**
     * 广告页倒计时任务，每次执行发送一次剩余秒数
     */
    private class CountdownTask implements Runnable {

        /**
         * Counts down from the value given; each run reports the current value, then lowers it by
         * one.
         */
        private int remainingSeconds;

        private CountdownTask(int second) {
            remainingSeconds = second;
        }

        @Override
        public void run() {
            // Each run's do-while body executes once: remainingSeconds-- < 0 is false for any
            // value from 3 down to 0 but still decrements, so the runs send 3, 2, 1, 0 one second
            // apart.
            synchronized (CountdownTask.class) {
                do {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = remainingSeconds;
                    handler.sendMessage(message);
                    // On the run that sends 0, about three seconds after the ad appeared,
                    // navigation by version runs and the executor is shut down.
                    if (remainingSeconds == 0) {
                        checkVersionAndNavigate();
                        stopCountdown();
                    }

                } while (remainingSeconds-- < 0);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The handler must exist before checkPermissionAndStart, because the permission callback
        // posts message 2 to it.
        handler = new ActivityHandler(this);
        checkPermissionAndStart(); // 检查权限
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
