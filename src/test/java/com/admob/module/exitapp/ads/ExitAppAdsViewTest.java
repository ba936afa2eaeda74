/*
 * Robolectric tests for ExitAppAdsView, using the real view on the application context. The load
 * helper attaches a listener that records each event with the child count and visibility at that
 * moment. It also sets the ad id, presets the own-ads flag, starts a native or banner load and
 * idles the main looper. The tests then check the event string and the view's children, texts and
 * flags. They cover a native ad and its assets, failures on null or empty ids, the poster's height
 * cap in landscape, and a banner that releases the view once opened.
 */
package com.admob.module.exitapp.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.view.*;
import android.widget.*;

import com.admob.module.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ExitAppAdsViewTest {
    /**
     * Each entry is the event name, then the child count, then G or V and a space, for example
     * "success1V ".
     */
    private final StringBuilder mEvents = new StringBuilder();
    private final ExitAppAdsView mView = new ExitAppAdsView(RuntimeEnvironment.getApplication());

    /** Loads an ad for id; each event is logged with the view's child count and G(one)/V(isible) then. */
    private void load(String id, boolean banner) {
        mView.setExitAppAdsViewListener(new ExitAppAdsView.ExitAppAdsViewListener() {
            public void onInstalled() { log("installed"); }
            public void onLoadSuccess() { log("success"); }
            public void onLoadFailed() { log("failed"); }
            public void onExited() { log("exited"); }
        });
        mView.setAdsAppId(id);
        ExitAppAdsUtils.setIsReadOwnAds(!TextUtils.isEmpty(id)); // the opposite of what the load should set
        if (banner) mView.initAdmobAds(); else mView.initNativeAds();
        idle();
    }

    private void log(String event) {
        mEvents.append(event).append(mView.getChildCount()).append(mView.getVisibility() == View.GONE ? "G " : "V ");
    }

    /**
     * Runs the tasks queued on the main looper, so that listener calls posted by the view have
     * happened before any assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private CharSequence text(int id) {
        return mView.<TextView>findViewById(id).getText();
    }

    private int height(int id) {
        return mView.findViewById(id).getMeasuredHeight();
    }

    @Test
    public void nativeAdShowsOneInstallViewWithAssetsUntilExit() {
        load("ca-exit", false);

        assertTrue(mView.getChildAt(0) instanceof NativeAppInstallAdView);
        assertEquals("Test ad ca-exit", text(R.id.ab_native_advanced_ads_title));
        assertEquals("Test ad body for ca-exit", text(R.id.ab_native_advanced_ads_summary));
        assertEquals("Install", text(R.id.ab_native_advanced_ads_action));
        assertNotNull(mView.<ImageView>findViewById(R.id.exit_app_ads_avatar).getDrawable());
        assertNotNull(mView.<ImageView>findViewById(R.id.exit_app_ads_poster).getDrawable());
        assertTrue(mView.isSuccess());
        // load had preset the flag to true for this non-empty id, so false here shows the native
        // load cleared it.
        assertFalse(ExitAppAdsUtils.isReadOwnAds());

        // A banner that fails while the native ad shows leaves the native exit button working.
        load("", true);
        // In the expected string, the native load gave success with one child and the failed
        // banner left that child visible. The exit button then emptied the view and hid it.
        click(mView.findViewById(R.id.exit_btn));
        assertEquals("success1V failed1V exited0G ", mEvents.toString());
    }

    @Test
    public void nullOrEmptyIdFailsAndSetsOwnAdsFlag() {
        // Round 0 loads a native ad with null, round 1 a native ad with "", and round 2 a banner
        // with "". load presets the flag to false each time, so the assertion shows that every
        // failure set it.
        for (int i = 0; i < 3; i++) {
            load(i == 0 ? null : "", i == 2);
            assertFalse(mView.isSuccess());
            assertTrue(ExitAppAdsUtils.isReadOwnAds());
        }
        // Each failure leaves no child, and the view stays visible.
        assertEquals("failed0V failed0V failed0V ", mEvents.toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void posterHeightCappedAtWhatScreenLeaves() {
        load("ca-exit", false);
        // A 470x320 screen, measured as a dialog would, twice: the buttons are measured after the poster.
        for (int i = 0; i < 2; i++) {
            // A height spec of 0 is UNSPECIFIED, so the view's height is not forced from outside.
            mView.measure(View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY), 0);
        }

        // The space left is the 320 px height minus the header row and the button container as
        // measured.
        int left = 320 - height(R.id.ads_ll) - height(R.id.exit_app_btn_container);
        // The expression is 245 in integer arithmetic. Because it exceeds the space left, the
        // equality below can hold only if the cap was applied.
        assertTrue(470 * 627 / 1200 > left);
        assertEquals(left, height(R.id.exit_app_ads_poster));
    }

    @Test
    public void bannerGoesIntoAdContainerAndAnOpenedAdReleasesThenReportsInstalled() {
        load("ca-banner", true);
        ViewGroup container = mView.findViewById(R.id.ad_container);
        // A banner is placed inside ad_container, not as a direct child of the view.
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(mView.isSuccess());
        // Clicking the AdView opens the ad, and after that isSuccess is false.
        click(container.getChildAt(0));
        assertFalse(mView.isSuccess());

        load("ca-exit", false);
        click(mView.findViewById(R.id.ab_native_advanced_ads_action));
        // Opening the banner reported installed with no child and the view gone. The next native
        // load gave success with one child while the view was still gone. The action button then
        // reported installed and emptied the view.
        assertEquals("installed0G success1G installed0G ", mEvents.toString());
    }
}
