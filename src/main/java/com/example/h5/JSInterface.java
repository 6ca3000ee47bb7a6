package com.example.h5;

import android.webkit.JavascriptInterface;

/** The page's bridge android: lets the page hide the game view. */
public class JSInterface {

    private final MainActivity mActivity;

    public JSInterface(MainActivity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void setViewGone() {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mActivity.setViewGone();
            }
        });
    }
}
