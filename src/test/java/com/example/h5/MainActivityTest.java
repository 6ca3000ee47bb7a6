/*
 * Runs MainActivity under Robolectric and checks its startup page, the two page bridges, the
 * failure paths, the back-key dialog, link handling and asset reading. Most checks read ShadowLog
 * entries under H5SDK, ZCSDK or TYYTAG rather than inspect state. The pay and role tests match the
 * exact text ZCProxy logs from PayInfo.toString and GameRoleInfo.toString, so reordering those
 * fields breaks them.
 */
package com.example.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zhengchong.zcgamesdk.ZCProxy;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The mem_id value 1 equals the account id ZCProxy.startLogin signs in when the zcsdk.account
     * system property is unset.
     */
    private static final String GAME_PAGE = "http://release.gamehub.example/h5game/sample.html?mem_id=1";

    /**
     * JUnit makes a new instance per test, so each test gets its own activity already set up.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static ShadowWebView webView(MainActivity activity) {
        return shadowOf((WebView) activity.mWebView.getView());
    }

    /** Calls a bridge off the UI thread, as the page does, then lets the main thread run what it posted. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread page = new Thread(call);
        page.start();
        page.join();
        // join makes sure the bridge has posted its message or runnable first; idle then runs it,
        // without which the TYJS handler message or JSInterface task stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void startSignsInAndOpensTheGamePage() {
        ShadowWebView web = webView(activity);
        assertEquals(GAME_PAGE, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("android") instanceof JSInterface);
        assertTrue(web.getJavascriptInterface("tyy_web_game") instanceof TYJS);
        assertTrue(activity.mWebView.getSettings().getUserAgentString().endsWith("tyy_web_game"));
    }

    @Test
    public void pageErrorsLoadNoPage() throws Exception {
        // With the static context cleared, ZCProxy.init fails before storing a receiver, so the
        // receiver from activity's earlier init stays in place.
        ZCProxy.attachBaseContext(null);
        MainActivity failed = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(logged("H5SDK", "zc init false : "));
        assertNull(webView(failed).getLastLoadedUrl());

        // Dropping UrlId makes this login fail, and the about:blank load marks the last URL so the
        // final check shows nothing new loaded.
        Field sdk = MainActivity.class.getDeclaredField("mSdk_p");
        sdk.setAccessible(true);
        ((JSONObject) sdk.get(activity)).remove("UrlId");
        activity.mWebView.loadUrl("about:blank");
        ZCProxy.startLogin(activity);
        assertTrue(logged("H5SDK", "login err : "));
        assertEquals("about:blank", webView(activity).getLastLoadedUrl());
    }

    @Test
    public void payFromThePageReachesTheSdk() throws Exception {
        final TYJS bridge = (TYJS) webView(activity).getJavascriptInterface("tyy_web_game");
        fromPage(new Runnable() {
            public void run() {
                // By position hero is the role, s1 the zone id, Server One the zone, r9 the role
                // id, order-7 and 6.00 the order and amount, p1 and 60 gems the product.
                bridge.doPay("hero|s1|Server One|r9|6|gems|p1|g1|order-7|6.00|60 gems");
            }
        });
        assertTrue(logged("ZCSDK", "zone=Server One zone_id=s1 role=hero role_id=r9 order=order-7 order_amount=6.00"
                + " product_id=p1 product_name=60 gems product_quantity=1"
                + " callback=http://release.gamehub.example/h5game/pay_notify"));
    }

    @Test
    public void roleReportFromThePageReachesTheSdk() throws Exception {
        final TYJS bridge = (TYJS) webView(activity).getJavascriptInterface("tyy_web_game");
        fromPage(new Runnable() {
            public void run() {
                // 42 becomes role_level, s1 and Server One the zone, hero and r9 the role.
                bridge.uploadInfo("3|42|vip|2|hero|s1|Server One|r9|mage");
            }
        });
        assertTrue(logged("ZCSDK",
                "zone=Server One zone_id=s1 role=hero role_id=r9 role_level=42 game_name=Sample Game"));
    }

    @Test
    public void pageHidesTheGameView() throws Exception {
        final JSInterface bridge = (JSInterface) webView(activity).getJavascriptInterface("android");
        fromPage(new Runnable() {
            public void run() {
                bridge.setViewGone();
            }
        });
        // The page call must leave the view INVISIBLE; View.GONE fails this check.
        assertEquals(View.INVISIBLE, activity.mWebView.getVisibility());
    }

    @Test
    public void backAsksBeforeExitAndCancelStays() {
        // true means the activity consumed the back key instead of finishing at once.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linkInsideThePageIsLoggedAndLoads() {
        WebView view = (WebView) activity.mWebView.getView();
        // false lets the WebView load the link itself.
        assertFalse(webView(activity).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/"));
        assertTrue(logged("TYYTAG", "http://other.example/"));
    }

    @Test
    public void readAssetsJsonGivesEmptyForNoNameOrMissingFile() {
        assertEquals("", MainActivity.readAssetsJson(activity, ""));
        assertEquals("", MainActivity.readAssetsJson(activity, "missing.json"));
    }
}
