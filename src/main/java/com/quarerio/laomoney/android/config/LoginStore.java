/*
 * Keeps the signed-in user and per-phone gesture records as Gson JSON strings in SPUtils
 * preferences. The user sits under the fixed key "logged", read through getLoggedJson, while
 * gesture records use whatever key the caller passes. isLoggedIn joins the two by reading the
 * user, then looking up the gesture record stored under that user's cellphone number.
 */
package com.quarerio.laomoney.android.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarerio.laomoney.android.model.GestureMobile;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.until.SPUtils;

/*
    Facade of storage
*/
public class LoginStore {

    /*
    Get the user information
    */
    public static UserLogin getUserLogin(Context context) {
        String loggedJson = getLoggedJson(context);
        // A missing key reads back as the empty default, so with no stored user this returns null
        // without calling Gson.
        if (!TextUtils.isEmpty(loggedJson)) {
            return new Gson().fromJson(loggedJson, UserLogin.class);
        }
        return null;
    }

    public static void saveUserLogin(Context context, UserLogin user) {
        // A null user is ignored and leaves any earlier record in place; clearUserLogin is the way
        // to remove it.
        if (user != null) {
            SPUtils.put(context, "logged", new Gson().toJson(user));
        }
    }

    /**
     * The key is the caller's choice; isLoggedIn reads gesture records back under the user's
     * cellphone number.
     */
    public static void saveGestureMobile(Context context, String key, GestureMobile mobilePhone) {
        if (mobilePhone != null) {
            SPUtils.put(context, key, new Gson().toJson(mobilePhone));
        }
    }

    public static GestureMobile getGestureMobile(Context context, String key) {

        String stringValue = (String) SPUtils.get(context, key, "");
        if (!TextUtils.isEmpty(stringValue)) {
            return new Gson().fromJson(stringValue, GestureMobile.class);
        }
        return null;
    }

    public static void removeKey(Context context, String key) {
        SPUtils.remove(context, key);
    }

    private static String getLoggedJson(Context context) {
        String logged = (String) SPUtils.get(context, "logged", "");
        return logged;
    }

    /**
     * True when a login is stored and the gesture kept for its phone is switched on.
     */
    public static boolean isLoggedIn(Context context) {
        UserLogin user = getUserLogin(context);
        if (user == null || user.getUserInfoItem() == null) {
            return false;
        }
        GestureMobile gesture = getGestureMobile(context, user.getUserInfoItem().getCmCellphone());
        // A missing gesture record, or one whose isStatue is false, counts as not logged in even
        // when a user is stored.
        return gesture != null && gesture.isStatue();
    }

    public static void clearUserLogin(Context context) {
        SPUtils.remove(context, "logged");
    }


}
