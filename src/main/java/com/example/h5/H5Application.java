/*
 * Hands the base context to ZCProxy right after the framework attaches it to the application.
 */
package com.example.h5;

import android.app.Application;
import android.content.Context;

import com.zhengchong.zcgamesdk.ZCProxy;

public class H5Application extends Application
{
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);

        ZCProxy.attachBaseContext(base);
    }
}
