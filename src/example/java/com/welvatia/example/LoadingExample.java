/*
 * Drives two activities through Robolectric and prints what each shows. The first is the package's
 * launcher activity, found from the manifest at run time. The second is HostSplashActivity, which
 * passes the application's own icon and label to BaseSplashActivity. The run method builds both
 * and prints their text. It then runs the main looper in timed rounds until both activities
 * finish, and prints each finishing flag and every log line tagged AnalyticWrapper.
 */
package com.welvatia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.welvatia.module.BaseSplashActivity;
import com.welvatia.module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the manifest's launcher activity and a host app's splash screen under Robolectric, runs
 * the main looper until both finish, and prints what each showed and the analytics events.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingExample {

    /** A host app's splash screen: its icon and label. */
    public static class HostSplashActivity extends BaseSplashActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Icon and label come from the host's own ApplicationInfo, so the splash shows
            // whatever the manifest declares.
            PackageManager pm = getPackageManager();
            ApplicationInfo app = getApplicationInfo();
            setViewValue(app.loadIcon(pm), app.loadLabel(pm).toString());
        }
    }

    @Test
    public void run() throws Exception {
        // The launcher is looked up rather than named. If the manifest declares none, launch is
        // null and the next line throws a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass gives the Class<? extends Activity> that buildActivity needs, and throws
        // ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before findViewById below.
        Activity loading = Robolectric.buildActivity(launcher, launch).setup().get();
        Activity splash = Robolectric.buildActivity(HostSplashActivity.class).setup().get();
        System.out.println("Loading screen " + launcher.getSimpleName() + " shows \""
                + ((TextView) loading.findViewById(R.id.message_tv)).getText() + "\" over \""
                + ((TextView) loading.findViewById(R.id.loading_message)).getText() + "\"");
        System.out.println("Splash screen shows \"" + ((TextView) splash.findViewById(R.id.app_name)).getText() + "\"");

        // Stops as soon as both activities are finishing, or after 100 rounds. Each round sleeps
        // 100 ms of real time and then idles the main looper, which runs the tasks queued on it so
        // far.
        for (int i = 0; i < 100 && !(loading.isFinishing() && splash.isFinishing()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Loading screen finished: " + loading.isFinishing());
        System.out.println("Splash screen finished: " + splash.isFinishing());
        // ShadowLog keeps what android.util.Log wrote during the run, and only entries tagged
        // AnalyticWrapper are printed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticWrapper")) {
            System.out.println("Analytics: " + item.msg);
        }
    }
}
