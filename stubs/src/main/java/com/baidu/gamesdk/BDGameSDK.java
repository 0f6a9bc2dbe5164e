// Stand-in for the Baidu mobile game SDK's BDGameSDK: sign-in, billing and the floating window.
// Written from the app's callers. init succeeds (code 0); login succeeds with the uid in the Java
// system property "bdgame.uid" (default "10001"), so two players can be two uids; pay charges
// nothing and answers unpaid unless a test has called setPayResult(0). Answers are posted to the
// main looper, as the app's callbacks touch the UI. fireSessionInvalid and fireChangeAccount let a
// test fire the two listeners the app registers.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
    private static final int UNPAID = -1;

    private static boolean logined;
    private static String loginUid;
    private static int payResult = UNPAID;
    private static IResponse<Void> sessionInvalidListener;
    private static IResponse<Void> changeAccountListener;

    public static void initApplication(Application app) {
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        answer(response, 0, "success", null);
    }

    public static void login(IResponse<Void> response) {
        loginUid = System.getProperty("bdgame.uid", "10001");
        logined = true;
        answer(response, 0, "login success", null);
    }

    public static boolean isLogined() {
        return logined;
    }

    public static String getLoginUid() {
        return logined ? loginUid : null;
    }

    public static String getLoginAccessToken() {
        return logined ? "token-" + loginUid : null;
    }

    public static void logout() {
        logined = false;
        loginUid = null;
    }

    public static void destroy() {
    }

    public static void pay(PayOrderInfo order, String debugUrl, IResponse<PayOrderInfo> response) {
        if (payResult == 0) {
            answer(response, 0, "paid", order);
        } else {
            answer(response, payResult, "not paid", order);
        }
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void gameExit(Activity activity, final OnGameExitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onGameExit();
            }
        });
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void showFloatView(Activity activity) {
    }

    public static void closeFloatView(Activity activity) {
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    /** For tests only: the result code pay answers; 0 pays, anything else (default -1) does not. */
    public static void setPayResult(int resultCode) {
        payResult = resultCode;
    }

    /** For tests only: the session ran out; the session-invalid listener is answered 0. */
    public static void fireSessionInvalid() {
        answer(sessionInvalidListener, 0, "session invalid", null);
    }

    /** For tests only: the player switched to account uid in the floating window; answered 0. */
    public static void fireChangeAccount(String uid) {
        loginUid = uid;
        logined = true;
        answer(changeAccountListener, 0, "account changed", null);
    }

    private static <T> void answer(final IResponse<T> response, final int code, final String desc,
            final T data) {
        if (response == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                response.onResponse(code, desc, data);
            }
        });
    }
}
