/*
 * Robolectric tests for SplashActivity: permission handling, loading the config from a Backend,
 * and the ad page with its countdown, skip and jump. launch() can first grant every permission the
 * manifest requests, then builds the activity and clears the started activities. showing() skips
 * the network by handing a parsed ConfigResponse straight to showSplashPage. ad() builds relaxed
 * JSON for one ad, and next() pops the next started activity's class name. Started activities and
 * services are read from the application's shadow, so each check consumes what earlier steps
 * queued.
 */
package com.galvovex.product.welcome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.io.File;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.HelpActivity;
import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.push.MyGetuiService;
import com.galvovex.product.testing.Backend;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The ad picture's url is the absolute path of a local image file, so the pager can show it
     * without the network.
     */
    private static final String PIC = "{url:'" + new File("stubs/backend/images/ad1.png").getAbsolutePath() + "'}";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Without the permissions granted the splash only asks for them and loads no config. */
    private SplashActivity launch(boolean granted) throws Exception {
        // Granting every requested permission is what lets the splash go on to load the config.
        if (granted) {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities(); // the permission request, if any
        return activity;
    }

    private static String ad(int type, long start, long end, int pageTime, String pics) {
        return "{advID:7,title:'t',type:" + type + ",startTime:" + start + ",endTime:" + end
                + ",pageTime:" + pageTime + ",info:{linkUrl:'http://l',pics:[" + pics + "]}}";
    }

    /** Hands the config to the splash as the presenter does, and runs the main looper. */
    private SplashActivity showing(String json) throws Exception {
        SplashActivity activity = launch(false);
        // Runs on a splash launched without permissions, so no config load competes with the one
        // handed in here.
        activity.showSplashPage(new Gson().fromJson(json, ConfigResponse.class));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing has started, so assertNull(next()) checks that no navigation
        // happened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launchShowsTheAdCountsDownThenOpensHome() throws Exception {
        try (Backend backend = new Backend()) {
            SplashActivity activity = launch(true);
            // With permissions granted, the push service is started at launch.
            assertEquals(MyGetuiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            activity.ivSpash.performClick(); // a tap before the config is in does nothing
            Backend.waitFor(() -> activity.btnSplashSkip.getVisibility() == View.VISIBLE);
            assertEquals("跳过 3", activity.btnSplashSkip.getText().toString());
            assertTrue(activity.viewPager.getAdapter().getCount() > 0);
            // peek checks, without consuming anything, that home has not started while the
            // countdown runs; the next wait idles until it does.
            assertNull(shadowOf(app).peekNextStartedActivity());
            Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(HomeActivity.class.getName(), next());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void unreachableBackendShowsTheErrorAndATapRetries() throws Exception {
        // Nothing listens on loopback port 1, so the config load fails and the error layout shows.
        ReaderApplication.getInstance().readerUrl = "http://127.0.0.1:1/api/";
        SplashActivity activity = launch(true);
        Backend.waitFor(() -> activity.layoutError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.layoutContent.getVisibility());
        try (Backend backend = new Backend()) {
            // Backend has repointed readerUrl, so this tap retries against the live server.
            activity.layoutError.performClick();
            Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(View.VISIBLE, activity.layoutContent.getVisibility());
            assertEquals(HomeActivity.class.getName(), next());
        }
    }

    @Test
    public void noUsableAdOrNoNetworkOpensHomeAtOnce() throws Exception {
        // The help screen comes first once, when the settings enable it.
        ReaderApplication.getInstance().themeConfig.helpEnabled = true;
        // With help enabled, even an empty config leads to the help screen first.
        showing("{}");
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        helpActivity.findViewById(R.id.help_enter).performClick();
        assertEquals(HomeActivity.class.getName(), next());
        assertTrue(helpActivity.isFinishing());
        // Each of these must lead straight to home. In order: no config, no adv, an empty adv
        // list, start after end, pageTime 1, pageTime 0, no pictures, missing fields, and type 2.
        String[] configs = {"null", "{}", "{adv:[]}", "{adv:[" + ad(0, 2, 1, 3, PIC) + "]}",
                "{adv:[" + ad(0, 1, 2, 1, PIC) + "]}", "{adv:[" + ad(1, 1, 2, 0, PIC) + "]}",
                "{adv:[" + ad(0, 1, 2, 3, "") + "]}", "{adv:[{type:1,pageTime:3}]}", "{adv:[" + ad(2, 1, 2, 3, PIC) + "]}"};
        for (String json : configs) {
            showing(json);
            // The JSON is the assertion message, so a failure names the config that caused it.
            assertEquals(json, HomeActivity.class.getName(), next());
        }
        // With no active network, even the usable ad below goes straight to home.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        showing("{adv:[" + ad(0, 1, 2, 3, PIC) + "]}");
        assertEquals(HomeActivity.class.getName(), next());
    }

    @Test
    public void skipOpensHomeAndJumpOrPictureTapCarriesTheAd() throws Exception {
        SplashActivity activity = showing("{adv:[" + ad(1, 1, 2, 3, PIC) + "]}");
        // A type 1 ad shows the jump button.
        assertEquals(View.VISIBLE, activity.btnSplashjump.getVisibility());
        activity.btnSplashSkip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Skipping passes no ad content to home.
        assertFalse(home.hasExtra("isHasAdArticalContent"));

        showing("{adv:[" + ad(1, 1, 2, 3, PIC) + "]}").btnSplashjump.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.getBooleanExtra("isHasAdArticalContent", false));
        // The ad content carries articleType 1, fileId from advID 7, contentUrl from linkUrl and
        // the title.
        assertEquals("{\"articleType\":1,\"fileId\":7,\"contentUrl\":\"http://l\",\"title\":\"t\"}",
                new Gson().toJson(home.getSerializableExtra("AdArticalContent")));
        // Home opens the ad's page first
        Robolectric.buildActivity(HomeActivity.class, home).create();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://l", page.getStringExtra("URL"));

        // A type 0 ad leads nowhere: no jump button, and a tap on its picture does nothing.
        activity = showing("{adv:[" + ad(0, 1, 2, 3, PIC) + "]}");
        assertEquals(View.GONE, activity.btnSplashjump.getVisibility());
        // Child 0 of the pager is the ad's picture page.
        activity.viewPager.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next());
        activity.btnSplashSkip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), next());

        showing("{adv:[" + ad(1, 1, 2, 3, PIC) + "]}").viewPager.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("isHasAdArticalContent", false));
    }

    @Test
    public void deniedPermissionToastsAndTheDialogsCancelClosesTheSplash() throws Exception {
        SplashActivity activity = launch(false);
        // The shadow records the permissions the splash asked for and in what order.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        // A new int array is all zeros, which is PERMISSION_GRANTED, so only the second permission
        // is denied. The request code passed is 1.
        results[1] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(1, asked, results);
        assertEquals("您需要同意开启存储权限", ShadowToast.getTextOfLatestToast());
        // The dialog's negative button finishes the splash.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nightModeAndPushOffAreRead() throws Exception {
        // commit() writes synchronously, so the values are there when the splash reads them during
        // create.
        app.getSharedPreferences("NightModeMsg", 0).edit().putBoolean("nightState", true).commit();
        app.getSharedPreferences("checkStateMsg", 0).edit().putBoolean("pushState", false).commit();
        SplashActivity activity = launch(false);
        assertTrue(ReaderApplication.getInstance().themeConfig.nightMode);
        assertEquals(app.getResources().getColor(R.color.card_bg_night), ((ColorDrawable) activity.layout.getBackground()).getColor());
        // With push turned off, no service is queued.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
