// Stand-in for the ZC game SDK (sign-in and billing service), written for this project from its callers.
// It signs in a local account and never takes a payment.
package com.zhengchong.zcgamesdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zhengchong.zcgamesdk.minterface.ZCSDKEventReceiver;
import com.zhengchong.zcgamesdk.model.GameRoleInfo;
import com.zhengchong.zcgamesdk.model.PayInfo;
import com.zhengchong.zcgamesdk.model.SubAccount;

public class ZCProxy {

    private static final String TAG = "ZCSDK";
    private static Context sContext;
    private static ZCSDKEventReceiver sReceiver;

    public static void attachBaseContext(Context base) {
        sContext = base;
    }

    public static void init(Activity activity, String appid, String appkey, int orientation, ZCSDKEventReceiver receiver) {
        if (sContext == null) {
            receiver.onZCInitFailed("attachBaseContext was not called");
        } else if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            receiver.onZCInitFailed("appid and appkey are required");
        } else {
            sReceiver = receiver;
            receiver.onZCInitSuccess();
        }
    }

    public static void startLogin(Activity activity) {
        sReceiver.onZCLoginSuccess(new SubAccount(System.getProperty("zcsdk.account", "1")));
    }

    public static void startPay(Activity activity, PayInfo info) {
        Log.i(TAG, "pay " + info);
        sReceiver.onZCPayFailed("the stand-in takes no payment");
    }

    public static void reportRoleInfo(Activity activity, GameRoleInfo info) {
        Log.i(TAG, "role " + info);
    }
}
