/*
 * Hosts a full-screen game web page and bridges it to the ZCProxy game SDK for init, login,
 * payment and role reporting. onCreate builds the WebView and reads the sdk_p object from the
 * bundled config_p.json asset. It then calls doInit, which starts the SDK; a successful init
 * starts login, and a successful login loads the game page keyed by the config's UrlId and the
 * account id. Payment and role reports arrive as pipe-separated strings in Handler messages, and
 * static methods turn them into SDK objects using the static activity, URL and Game_name fields.
 * Confirming the back dialog or an SDK logout ends the whole process.
 */
package com.example.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhengchong.zcgamesdk.ZCProxy;
import com.zhengchong.zcgamesdk.minterface.ZCSDKEventReceiver;
import com.zhengchong.zcgamesdk.model.GameRoleInfo;
import com.zhengchong.zcgamesdk.model.PayInfo;
import com.zhengchong.zcgamesdk.model.SubAccount;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * Static so the static pay and report methods can read them; null until doInit runs, and an
     * empty string when the key is missing, since optString falls back to empty.
     */
    private static String Game_name;
    private static String URL;
    String config_file_name = "config_p.json";
    private String mConfigJson;
    private int wight, height;
    private String appid, appkey;

    /**
     * Parsed root of config_p.json; only its sdk_p object is read afterwards.
     */
    private JSONObject mJsonObject;

    private JSONObject mSdk_p;

    public X5WebView mWebView;
    String url = "http://m.gamehub.example/index/h5game_jump.html?game_id=";
    /**
     * Empty until assigned; synCookies writes it as the login cookie value.
     */
    String mUser_token = "";
    /**
     * Current instance used by the static handler methods and the logout callback; set in onCreate
     * and cleared in onDestroy.
     */
    private static Activity activity;

    /**
     * Dispatches on msg.what: 1 sends msg.obj to doPay, 2 to uploadInfo, and any other value is
     * ignored; msg.obj is read through its toString.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1:
                    doPay(msg.obj);
                    break;
                case 2:
                    uploadInfo(msg.obj);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Builds a PayInfo from an eleven-field pipe-separated string and asks ZCProxy to start
     * payment on the stored activity.
     */
    private static void doPay(Object obj) {
        Log.e("TYLOG","pay begin"+obj);
        // The pipe is escaped because a bare | in a regex is alternation and would split between
        // every character; for example Bob|3|S3|77|6|gems|p1|g|o9|6.00|Gems gives role Bob, zone
        // id 3, zone S3, role id 77, product p1, order o9, total 6.00 and name Gems.
        String[] split = obj.toString().split("\\|");
        String user = split[0];
        String serverid = split[1];
        String servername = split[2];
        String userid = split[3];
        String amount = split[4];
        String subject = split[5];
        String productId = split[6];
        String gameid = split[7];
        String orderId = split[8];
        String orderAmount = split[9];
        String productName = split[10];
        try {
            PayInfo info = new PayInfo();
            info.setZone(servername);//设置游戏中所属分区名
            info.setZone_id(serverid);//设置游戏中所属分区ID
            info.setRole(user);//设置user该账户的角色名称
            info.setRole_id(userid);//设置user该账户的角色ID
            info.setOrder(orderId);//设置游戏订单号
            info.setOrder_amount(orderAmount);//设置订单总金额
            info.setProduct_id(productId);//设置产品Id
            info.setProduct_name(productName);//设置产品名
            // Quantity is always one, whatever the incoming fields hold.
            info.setProduct_quantity("1");//设置产品数量
            // Taken from the sdk_p URL key loaded in doInit.
            info.setCallback(URL);//回调URL

            ZCProxy.startPay(activity, info);

        } catch (Exception ex) {
            // Only exceptions raised while building or starting the payment are caught here, and
            // they are just logged.
            Log.w("H5SDK", "pay err : " + ex.getMessage());
        }

    }

    /**
     * Builds a GameRoleInfo from a nine-field pipe-separated string and reports it through ZCProxy
     * on the stored activity.
     */
    public static void uploadInfo(Object obj) {
        Log.e("TYLOG","upload begin"+obj);
        String[] split = obj.toString().split("\\|");
        // Integer.parseInt throws NumberFormatException if the first field is not numeric; for
        // example 1|12|0|0|Bob|3|S3|77|x reports role Bob, id 77, level 12, in zone S3 with id 3.
        int caseId = Integer.parseInt(split[0]);
        String gameLevel = split[1];
        String Vip = split[2];
        String Viplvl = split[3];
        String user = split[4];
        String ServerId = split[5];
        String Server = split[6];
        String userID = split[7];
        String priest = split[8];

        try {
            GameRoleInfo info = new GameRoleInfo();

            info.setZone(Server);//设置游戏中所属分区名称
            info.setZone_id(ServerId);//设置游戏中所属分区ID
            info.setRole(user);//设置游戏中角色名称
            info.setRole_id(userID);//设置游戏中角色ID
            info.setRole_level(gameLevel);
            // The game name comes from the static field set by doInit, not from the message.
            info.setGame_name(Game_name);


            ZCProxy.reportRoleInfo(activity, info);
        } catch (Exception ex) {
            Log.w("H5SDK", "sub err : " + ex.getMessage());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // Must come before setContentView, because requesting a window feature after content is
        // set throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //获取当前屏幕的大小
        height = getWindowManager().getDefaultDisplay().getHeight();
        wight = getWindowManager().getDefaultDisplay().getWidth();

        setContentView(R.layout.main_webview);


        // Clears every stored cookie before any page loads, so each launch starts without a
        // previous web session.
        removeCookie(this);


        mWebView = findViewById(R.id.webview);

        //允许从 JavaScript 调用 Android 代码
        mWebView.addJavascriptInterface(new JSInterface(this),"android");
        // Adds a second bridge named tyy_web_game, so page script sees both it and the android
        // object added above.
        setWebView(mWebView);
        // Must be set before doInit, because SDK callbacks and the static handler methods reach
        // the activity through this field.
        activity = this;
        //config_p
        mConfigJson = readAssetsJson(this, config_file_name);
        //获取json内容
        try {
            mJsonObject = new JSONObject(mConfigJson);
        } catch (JSONException e) {
            // On a parse failure the exception is only printed, and mJsonObject keeps its previous
            // value.
            e.printStackTrace();
        }
        //获取sdk_p
        mSdk_p = mJsonObject.optJSONObject("sdk_p");
        //param
        appid = mSdk_p.optString("AppId");
        doInit();
        // Keeps the soft keyboard hidden when the window first gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if the field still points at this instance, so a newer MainActivity that
        // already replaced it keeps its reference.
        if (activity == this) activity = null;
        super.onDestroy();
    }


    /**
     * Returns the whole asset as UTF-8 text, or an empty string for a null context, an empty name
     * or any IOException such as a missing asset.
     */
    public static String readAssetsJson(Context context, String jsonName) {
        if (context == null)
            return "";

        if (TextUtils.isEmpty(jsonName))
            return "";

        try {
            InputStream is = context.getAssets().open(jsonName);

            // The buffer is sized from available(), which is taken here as the asset's length.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            return new String(buffer, "utf-8");
        } catch (IOException ex) {
            ex.printStackTrace();

        }

        return "";
    }

    @SuppressLint("SetJavaScriptEnabled")
    void setWebView(X5WebView webView) {

        // The page script and both bridge objects can only run with JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // The marker is appended straight onto the existing agent string with no separator between
        // them.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "tyy_web_game");
        // Every load goes to the network and ignores cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21; this mode lets an https page load http
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient());
        // Remote debugging of the page is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                Log.e("TYYTAG",url);

                // Returning false lets the WebView load each URL itself; the override only logs
                // it.
                return false;
            }
        };
        webView.setWebViewClient(wvc);
        webView.addJavascriptInterface(new TYJS(this, webView), "tyy_web_game");
    }

    /**
     * Drops session cookies, sets one login cookie for the game domain holding mUser_token, then
     * flushes the change.
     */
    public void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        cookieManager.setCookie(".gamehub.example", "tianyuyou_logininfo=" + mUser_token);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * Removes all cookies, both session and persistent, and flushes the removal to storage.
     */
    private void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event opens the dialog; repeats from a held key go to the superclass
        // instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle("确定要退出吗?")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // Confirming sends the user to the home screen, finishes this
                                    // activity and then ends the whole process with System.exit.
                                    Intent a = new Intent(Intent.ACTION_MAIN);
                                    a.addCategory(Intent.CATEGORY_HOME);
                                    a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(a);
                                    finish();
                                    System.exit(0);
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).show();
            return true; //返回true表示不执行默认的退出事件
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doLogin() {


        doAddLis();

    }



    private void doH5Pager(String url) {

        String game_id = mSdk_p.optString("game_id");
        String agent_id = mSdk_p.optString("agent_id");
        String agent_app_id = mSdk_p.optString("agent_app_id");


    }

    /**
     * Copies the SDK keys from sdk_p into fields, then starts ZCProxy init; everything after that
     * is driven by the receiver callbacks below.
     */
    private void doInit() {
        try {
            //param
            appid = mSdk_p.optString("appid");
            appkey = mSdk_p.optString("appkey");
            URL = mSdk_p.optString("URL");
            Game_name=mSdk_p.optString("Game_name");
            //i需int 整形
            int orintation = mSdk_p.optInt("i");

            // Orientation comes from the sdk_p key i, and optInt gives 0 when that key is missing
            // or not a number.
            ZCProxy.init(this, appid, appkey,orintation, new ZCSDKEventReceiver() {
                @Override
                public void onZCInitSuccess() {

                    // Login is posted to the UI thread, so it starts there whichever thread
                    // delivers this callback.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                ZCProxy.startLogin(MainActivity.this);
                                Log.w("H5SDK", "zc init success");
                            } catch (Exception ex) {
                                Log.w("H5SDK", "loginerr:" + ex.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onZCInitFailed(String error) {
                    Log.w("H5SDK", "zc init false : " + error);
                }

                @Override
                public void onZCLoginSuccess(SubAccount subAccount) {
                    try {
                        // getString throws if UrlId is missing, so no page loads and the error is
                        // only logged; otherwise the game page for UrlId opens with the sub
                        // account id as mem_id.
                        String urlId = mSdk_p.getString("UrlId");
                        Log.w("H5SDK", "http://release.gamehub.example/h5game/" + urlId + ".html?mem_id=" + subAccount.getId());
                        mWebView.loadUrl("http://release.gamehub.example/h5game/" + urlId + ".html?mem_id=" + subAccount.getId());

                    } catch (Exception ex) {
                        Log.w("H5SDK", "login err : " + ex.getMessage());
                    }

                }

                @Override
                public void onZCLoginCancel(String error) {

                }

                @Override
                public void onZCLoginFailed(String error) {

                }

                @Override
                public void onZCLogoutSuccess() {
                    // Logout closes the stored activity and ends the process, so the next launch
                    // starts from scratch.
                    activity.finish();
                    System.exit(0);
                }
                @Override
                public void onZCPaySuccess() {

                }

                @Override
                public void onZCPayCancel() {

                }

                @Override
                public void onZCPayFailed(String error) {

                }

                @Override
                public void onZCSDKExit() {

                }
            });
        } catch (Exception ex) {
            // Exceptions thrown during the init call itself are only logged; no retry happens and
            // login never starts.
            Log.w("H5SDK", "init err : " + ex.getMessage());
        }
    }

    public void setViewGone() {
        // INVISIBLE hides the page but keeps its layout space, unlike GONE.
        mWebView.setVisibility(View.INVISIBLE);
    }

    private void doAddLis() {
    }

}
