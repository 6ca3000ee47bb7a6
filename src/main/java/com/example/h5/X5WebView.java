/*
 * Subclass of com.tencent.smtt.sdk.WebView that layout XML can inflate through its
 * context-and-attributes constructor.
 */
package com.example.h5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
