/*
 * Tests the gesture lock: setting it after a login-password check, switching it off in
 * MyCenterActivity, and the lock that GestureVerifyActivity shows when the app returns from the
 * background. draw feeds finger-like touch events to the screen's GestureDrawline. returnToApp
 * simulates leaving and coming back through a cached process and a stop and restart.
 * lockedAfterReturn stores an enabled gesture 7412 in LoginStore before making that return.
 * GestureVerifyActivity.isShowing is a static flag shared across tests, so it is cleared before
 * and after each one.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.model.GestureMobile;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.view.GestureDrawline;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Setting the gesture, switching it off and on, and unlocking a returning app with it. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    private static final String PHONE = "13800000002";
    private static final String PASSWORD = "e14fcd72fc01736928c70c08a0328de5"; // MD5 of 123456

    @Rule
    public BackendRule server = new BackendRule();
    private Context app;

    @Before
    public void logIn() {
        // the lock screen's static flag, left over when a test ends with it on screen
        GestureVerifyActivity.isShowing = false;
        // Every test starts logged in as PHONE; gestures are kept in LoginStore per phone number.
        server.loggedIn(PHONE, PASSWORD);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeLock() {
        GestureVerifyActivity.isShowing = false;
    }

    /** Draws over the nodes (1..9, row by row) with touch events, as a finger would. */
    private static void draw(Activity screen, int... nodes) {
        ViewGroup container = screen.findViewById(R.id.gesture_container);
        // The last GestureDrawline child of the container receives the events; other children are
        // passed over.
        View line = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            line = container.getChildAt(i) instanceof GestureDrawline ? container.getChildAt(i) : line;
        }
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        // The nine nodes form a 3x3 grid spanning 80% of the screen width, offset by 10% of the
        // width on the left; each cell is size pixels square.
        int size = (int) (width * 0.8 / 3);
        long time = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        // Runs one step past the last node: the first event is ACTION_DOWN, the middle ones
        // ACTION_MOVE, and the extra step sends ACTION_UP at the last node's position, because x
        // and y only change while i is below nodes.length. For nodes 1, 2, 5 that gives DOWN,
        // MOVE, MOVE, UP.
        for (int i = 0; i <= nodes.length; i++) {
            if (i < nodes.length) {
                // Example with a width of 300: size is 80, and node 5 (column 1, row 1) gets x =
                // 30 + 80 + 40 = 150 and y = 80 + 40 = 120.
                x = (int) (width * 0.2 / 2) + (nodes[i] - 1) % 3 * size + size / 2f;
                y = (nodes[i] - 1) / 3 * size + size / 2f;
            }
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the single timestamp taken before the loop.
            line.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
        }
        BackendRule.waitUntil(() -> true);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The set screen opens with a dialog asking for the login password, which is checked by
     * request 400020. check is how many 400020 requests the backend should have received by then,
     * counting earlier calls in the same test.
     */
    private SetGesturePwdActivity openSetScreen(String loginPassword, int check) {
        SetGesturePwdActivity screen = Robolectric.buildActivity(SetGesturePwdActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_edit)).setText(loginPassword);
        dialog.findViewById(R.id.confirm).performClick();
        server.waitForCode("400020", check);
        return screen;
    }

    @Test
    public void setsGestureDrawnTwiceAfterLoginPasswordCheck() {
        // A wrong login password finishes the set screen with the wrong-password toast.
        SetGesturePwdActivity refused = openSetScreen("654321", 1);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        SetGesturePwdActivity screen = openSetScreen("123456", 2);
        assertFalse(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Three nodes are too few and are refused; the four-node drawing that follows is taken as
        // the first drawing.
        draw(screen, 1, 2, 5);
        assertEquals("最少连接4个点, 请重新输入", text(screen, R.id.text_tip));
        draw(screen, 1, 2, 3, 6);
        assertEquals("请再次输入", text(screen, R.id.text_tip));
        // A second drawing that differs from the first is refused and nothing is stored.
        draw(screen, 1, 2, 3, 6, 9);
        assertEquals("与第一次绘制不一致，请重新绘制", text(screen, R.id.text_tip));
        assertNull(LoginStore.getGestureMobile(app, PHONE));
        // The pattern is stored as the node numbers in drawing order, so 7, 4, 1, 2 becomes
        // "7412".
        draw(screen, 7, 4, 1, 2);
        draw(screen, 7, 4, 1, 2);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("7412", LoginStore.getGestureMobile(app, PHONE).getPassword());
    }

    /**
     * Serializes the stored GestureMobile with Gson and reads its "statue" field, the on/off
     * switch. With no gesture stored, toJsonTree gives a JsonNull and getAsJsonObject throws, so
     * this is only called after one is saved.
     */
    private boolean statue() {
        return new Gson().toJsonTree(LoginStore.getGestureMobile(app, PHONE)).getAsJsonObject().get("statue").getAsBoolean();
    }

    /** Opens a screen, sends the app to the background and back; gives what the screen then starts. */
    private Intent returnToApp() {
        // The assertion shows the screen starts nothing on a normal open, so whatever is read at
        // the end comes from the return.
        ActivityController<ModifyTradePasswordActivity> screen = Robolectric.buildActivity(ModifyTradePasswordActivity.class).setup();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        // The process is reported as cached, that is in the background, while the screen is paused
        // and stopped.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        screen.pause().stop();
        // Restarting and resuming the same screen is the return; its next started activity is the
        // lock when a gesture is on, or null otherwise.
        screen.restart().start().resume();
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    private GestureVerifyActivity lockedAfterReturn() {
        // Stores an enabled gesture 7412 for PHONE directly, without going through the set screen.
        GestureMobile gesture = new GestureMobile();
        gesture.setMobile(PHONE);
        gesture.setPassword("7412");
        gesture.setStatue(true);
        LoginStore.saveGestureMobile(app, PHONE, gesture);
        Intent lock = returnToApp();
        assertEquals(GestureVerifyActivity.class.getName(), lock.getComponent().getClassName());
        return Robolectric.buildActivity(GestureVerifyActivity.class, lock).setup().get();
    }

    @Test
    public void lockShowsOnlyWhileTheGestureIsOn() {
        // no gesture: settings open as they are, and a return shows no lock
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        assertNull(shadowOf(center).getNextStartedActivity());
        // With no gesture stored, the row for changing it is hidden.
        assertEquals(View.GONE, center.findViewById(R.id.modify_gesture_pwd_ll).getVisibility());
        assertNull(returnToApp());

        // a gesture that is on: the lock on return, the right pattern unlocks
        GestureVerifyActivity lock = lockedAfterReturn();
        // Drawing the stored pattern finishes the lock and leaves the user logged in.
        draw(lock, 7, 4, 1, 2);
        assertTrue(lock.isFinishing());
        assertTrue(LoginStore.isLoggedIn(app));
        GestureVerifyActivity.isShowing = false; // as the finished lock's onDestroy does

        // switched off in settings: still off when settings open again, and no lock on return
        center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        assertEquals(View.VISIBLE, center.findViewById(R.id.modify_gesture_pwd_ll).getVisibility());
        // setpass_bt switches the gesture off; the stored GestureMobile remains, with statue
        // false.
        center.findViewById(R.id.setpass_bt).performClick();
        assertFalse(statue());
        // A fresh settings screen keeps the switch off and hides the row again.
        center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        assertFalse(statue());
        assertEquals(View.GONE, center.findViewById(R.id.modify_gesture_pwd_ll).getVisibility());
        assertNull(shadowOf(center).getNextStartedActivity());
        assertNull(returnToApp());
    }

    @Test
    public void fiveWrongGesturesClearGestureAndLogOut() {
        GestureVerifyActivity lock = lockedAfterReturn();
        // Two nodes count as a wrong attempt: the toast asks for at least four points and the tip
        // shows four tries left.
        draw(lock, 1, 2);
        assertEquals("至少连接4个点, 请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("手势密码错误,还可以再输入4次", text(lock, R.id.text_tip));
        // Three wrong four-node patterns bring the count down to one try left, with the user still
        // logged in.
        for (int i = 0; i < 3; i++) {
            draw(lock, 1, 2, 3, 6);
        }
        assertEquals("手势密码错误,还可以再输入1次", text(lock, R.id.text_tip));
        assertTrue(LcbUtil.isLogin(app));
        // The fifth wrong attempt deletes the stored gesture, logs out and starts MainActivity
        // with the exit extra set to "exit".
        draw(lock, 1, 2, 3, 6);
        assertNull(LoginStore.getGestureMobile(app, PHONE));
        assertFalse(LcbUtil.isLogin(app));
        Intent main = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("exit", main.getStringExtra("exit"));
    }

    @Test
    public void forgotGestureAndOtherAccountGoToLogin() {
        GestureVerifyActivity lock = lockedAfterReturn();
        // other_login_btn logs out and opens LoginActivity but keeps PHONE's gesture.
        lock.findViewById(R.id.other_login_btn).performClick();
        BackendRule.waitUntil(() -> true);
        assertEquals(LoginActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LcbUtil.isLogin(app));
        assertNotNull(LoginStore.getGestureMobile(app, PHONE));

        // A second account logs in and is given a copy of PHONE's gesture so the lock can open for
        // it.
        server.loggedIn("13800000003", PASSWORD);
        LoginStore.saveGestureMobile(app, "13800000003", LoginStore.getGestureMobile(app, PHONE));
        GestureVerifyActivity again = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        BackendRule.waitUntil(() -> true);
        // Forgetting the gesture logs out and deletes only the logged-in account's gesture;
        // PHONE's copy stays.
        again.findViewById(R.id.text_forget_gesture).performClick();
        BackendRule.waitUntil(() -> true);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LcbUtil.isLogin(app));
        assertNull(LoginStore.getGestureMobile(app, "13800000003"));
        assertNotNull(LoginStore.getGestureMobile(app, PHONE));
    }
}
