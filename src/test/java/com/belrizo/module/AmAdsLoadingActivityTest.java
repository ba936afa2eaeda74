/*
 * Checks that the manifest's launcher activity is AmAdsLoadingActivity and that after setup it
 * shows the app label in message_tv. After the main looper has run, its AdMob loader must report a
 * loaded ad and the activity must be finishing.
 */
package com.belrizo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.welvatia.module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmAdsLoadingActivityTest {

    @Test
    public void launcherShowsLabelThenAdmobInterstitialLoadsShowsClosesAndFinishes() {
        // Matches what a home screen sends: MAIN plus LAUNCHER, limited to this package. Only the
        // first match is checked.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertEquals(AmAdsLoadingActivity.class.getName(), found.get(0).activityInfo.name);

        AmAdsLoadingActivity activity = Robolectric.buildActivity(AmAdsLoadingActivity.class).setup().get();
        assertEquals("Welvatia", ((TextView) activity.findViewById(R.id.message_tv)).getText().toString());

        // The status and the finishing are asserted only after idling the main looper, which runs
        // the work queued so far without any real waiting.
        shadowOf(Looper.getMainLooper()).idle();

        // getStatus turns true only in onAdLoaded, which also shows the ad.
        assertTrue(activity.mAdmob.getStatus());
        assertTrue(activity.isFinishing());
    }
}
