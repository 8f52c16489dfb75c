package com.galvovex.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.TreeSet;

/**
 * Starts the app from its launcher activity with Robolectric as the host, against the backend at the
 * settings' readerUrl, and prints each screen that opens: its extras and the texts it shows. Run by
 * tools/start.sh; its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        for (int depth = 0; depth < 5 && intent != null && intent.getComponent() != null; depth++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle(activity);
            System.out.println("== " + activity.getClass().getSimpleName());
            Bundle extras = intent.getExtras();
            for (String key : extras == null ? new TreeSet<String>() : new TreeSet<>(extras.keySet())) {
                System.out.println("   extra " + key + " = " + new Gson().toJson(extras.get(key)));
            }
            printTexts(activity.getWindow().getDecorView());
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** Runs the main looper until the screen starts another or finishes, or its own threads stay quiet 2 s. */
    private void settle(Activity activity) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long busy = start;
        while (shadowOf(app).peekNextStartedActivity() == null && !activity.isFinishing()
                && System.currentTimeMillis() - busy < 2000 && System.currentTimeMillis() - start < 20000) {
            if (!looper.isIdle()) {
                busy = System.currentTimeMillis();
            }
            looper.idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        looper.idle();
    }

    private void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
