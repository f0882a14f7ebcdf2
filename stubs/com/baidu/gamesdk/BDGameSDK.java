/*
 * Stand-in for the platform SDK, which no registry serves: init answers through the main looper,
 * login makes a new account, pay answers unpaid. Tests may set the result codes and fire the kept
 * account listeners.
 */
package com.baidu.gamesdk;

import java.util.UUID;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
    public static int initResult = 0, loginResult = 0, payResult = -31;
    public static IResponse<Void> sessionInvalidListener, changeAccountListener;
    private static int accounts = 0;
    private static String uid, accessToken;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        new Handler(Looper.getMainLooper()).post(() -> response.onResponse(initResult, "", null));
    }

    public static void login(IResponse<Void> response) {
        if (loginResult == 0) {
            uid = String.valueOf(++accounts);
            accessToken = UUID.randomUUID().toString();
        }
        response.onResponse(loginResult, "", null);
    }

    public static String getLoginUid() { return uid; }
    public static String getLoginAccessToken() { return accessToken; }
    public static void logout() { uid = accessToken = null; }
    public static void destroy() { logout(); }
    public static void setSessionInvalidListener(IResponse<Void> listener) { sessionInvalidListener = listener; }
    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) { changeAccountListener = listener; }

    public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        Log.i("BDGameSDK", "pay " + order);
        response.onResponse(payResult, "", order);
    }
}
