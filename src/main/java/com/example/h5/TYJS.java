package com.example.h5;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

/** The game page's bridge tyy_web_game: hands payments and role reports to MainActivity.handler. */
public class TYJS {

    public TYJS(Activity activity, WebView webView) {
    }

    //user|serverid|servername|userid|amount|subject|productId|gameid|orderId|orderAmount|productName
    @JavascriptInterface
    public void doPay(String order) {
        MainActivity.handler.obtainMessage(1, order).sendToTarget();
    }

    //caseId|gameLevel|Vip|Viplvl|user|ServerId|Server|userID|priest
    @JavascriptInterface
    public void uploadInfo(String role) {
        MainActivity.handler.obtainMessage(2, role).sendToTarget();
    }
}
