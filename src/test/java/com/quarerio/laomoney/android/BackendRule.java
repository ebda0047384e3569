package com.quarerio.laomoney.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.quarerio.laomoney.android.activity.IpConfigActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.AccountHandlers;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.MoneyHandlers;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in for each test on a free local port and points the app's server
 * setting at it; grants the permission the start screen asks for.
 */
public class BackendRule extends ExternalResource {

    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = new Backend();
        IpConfigActivity.currentServerUrl = backend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // static state an earlier test may have left: ButterKnife's click guard, the lock screen flag
        openClickGuard();
        com.quarerio.laomoney.android.activity.GestureVerifyActivity.isShowing = false;
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive from other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks as a user would, then runs what the click posted. ButterKnife lets one click through
     * per frame and re-opens through a main-looper post, so its guard is opened first.
     */
    public static void tap(android.view.View view) {
        openClickGuard();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openClickGuard() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the stand-in has answered the given function code n times in all. */
    public void waitForCode(String funcCode, int times) {
        waitUntil(() -> backend.received().stream().filter(funcCode::equals).count() >= times);
        // the reply reaches the screen through the main looper
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A registered account whose login the app has stored, as after a log-in. */
    public Backend.Account loggedIn(String phone, String md5Password) {
        Backend.Account account = backend.register(phone, md5Password);
        backend.login(account);
        UserLogin login = new UserLogin();
        login.setPassword(md5Password);
        LoginStore.saveUserLogin(RuntimeEnvironment.getApplication(), login);
        storeLogin(account);
        return account;
    }

    /** A logged-in account (password abc123) with trade password 123456 and 10000 on its balance. */
    public Backend.Account investor(String phone) {
        Backend.Account account = loggedIn(phone, MD5Utils.MD5("abc123"));
        account.tradePassword = MD5Utils.MD5("123456");
        MoneyHandlers.credit(backend, account, new BigDecimal("10000"));
        return account;
    }

    /** Stores the account's login info as the app keeps it after logging in, beside the stored password. */
    public static void storeLogin(Backend.Account account) {
        Gson gson = new Gson();
        UserLogin login = LoginStore.getUserLogin(RuntimeEnvironment.getApplication());
        login.setUserInfoItem(gson.fromJson(gson.toJson(AccountHandlers.loginInfo(account)), UserLoginInfoItem.class));
        LoginStore.saveUserLogin(RuntimeEnvironment.getApplication(), login);
    }
}
