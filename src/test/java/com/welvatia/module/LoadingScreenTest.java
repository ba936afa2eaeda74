/*
 * Tests the ad loading screen through Host, a subclass of AmAdsLoadingActivity. Host records which
 * fill hook ran, counts startMainActivity and finish calls, can shorten the timeout, and can add
 * an extra loader from the fbNative and admob hooks. launch() writes the ads type into the
 * online_config preferences before building the activity, and tearDown destroys every launched
 * controller and resets Host's static settings. Results are read from the fill lists, the
 * counters, AdLoadPolicy stamps, AnalyticWrapper log lines and the views.
 */
package com.welvatia.module;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsbase.module.AdLoadPolicy;
import com.adsbase.module.AdsBaseClass;
import com.admob.module.AdmobAds;
import com.belrizo.module.AmAdsLoadingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {
    /**
     * The online-config key whose value picks the fill path.
     */
    private static final String PATH_KEY = "fullscreen_ads_type_module";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<Host>> launched = new ArrayList<>();

    /** A host app's loading screen: the app's AdMob launcher, with the fill hooks recorded. */
    public static class Host extends AmAdsLoadingActivity {
        /**
         * Static so a test can set it before launch; onCreate copies it into LOADADS_TIME before
         * super.onCreate runs.
         */
        static int loadAdsTime = 8;
        static AdsBaseClass.loadingLisener firstLoader;
        final List<String> fills = new ArrayList<>();
        int mains, finishes;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            LOADADS_TIME = loadAdsTime;
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void onFillFbNative(String id) {
            fills.add("fbNative");
            // Unlike the admob hook, this hook does not call super; a loader set by a test is
            // added here.
            if (firstLoader != null) addListener(firstLoader);
        }

        @Override
        protected void onFillDefault() {
            fills.add("default");
            // Calls super, which for an unknown type goes on to the fbNative hook, as the fills
            // list ["default", "fbNative"] shows.
            super.onFillDefault();
        }

        @Override
        protected void onFillFbFullscreen(String id) {
            fills.add("fbFullscreen");
        }

        @Override
        protected void onFillAdmobFullscreen(String id) {
            fills.add("admob");
            // firstLoader is added before super runs, so it is registered ahead of whatever the
            // admob hook adds.
            if (firstLoader != null) addListener(firstLoader);
            super.onFillAdmobFullscreen(id);
        }

        @Override
        protected void startMainActivity() {
            // Only counted and never calls super, so the tests can see how many times the main
            // activity would start.
            mains++;
        }

        @Override
        public void finish() {
            finishes++;
            super.finish();
        }
    }

    /** A loader that never answers. */
    static class SilentLoader implements AdsBaseClass.loadingLisener {
        int starts, stops;

        /**
         * Keeps no listener and only counts adsStart and adsStop calls, so no result ever comes
         * back from this loader.
         */
        public void setAdsListener(AdsBaseClass.adsListener listener) {
        }

        public void adsStart() {
            starts++;
        }

        public void adsStop() {
            stops++;
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<Host> c : launched) c.pause().stop().destroy();
        // Static fields outlive a test, so they are reset to their defaults for the next one.
        Host.loadAdsTime = 8;
        Host.firstLoader = null;
    }

    private void online(String key, String value) {
        // commit() writes before returning, so the value is already stored when the activity is
        // built.
        app.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private Bundle metaData() {
        // Gives the manifest meta-data bundle of the installed package, so tests can change
        // manifest values between launches.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    private Host launch(String adsType) {
        online(PATH_KEY, adsType);
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        launched.add(c);
        return c.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntilFinishing(Host host) throws InterruptedException {
        // Waits up to 60 steps of 50 ms, 3 s of real time, and idles after each sleep so anything
        // posted runs.
        for (int i = 0; i < 60 && !host.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static String events() {
        StringBuilder sb = new StringBuilder();
        // Analytics events are read back from log lines under the AnalyticWrapper tag, one message
        // per line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticWrapper")) sb.append(item.msg).append('\n');
        return sb.toString();
    }

    private static int highlightStart(Host host) {
        Spanned loading = (Spanned) ((TextView) host.findViewById(R.id.loading_message)).getText();
        assertEquals("Loading", loading.toString());
        // Start of the first ForegroundColorSpan, the highlighted part of "Loading".
        return loading.getSpanStart(loading.getSpans(0, loading.length(), ForegroundColorSpan.class)[0]);
    }

    private boolean stamped(String name) {
        // An hour-long policy that reports no need for ads means a load time was just stamped
        // under that name.
        return !new AdLoadPolicy(app, name, 60 * 60 * 1000).isNeedLoadAds();
    }

    @Test
    public void adPathComesFromOnlineConfigThenManifestDefaultThenLoadAdsMode() {
        // An empty online value takes the manifest default, which leads to the admob path here;
        // the next line shows a known type matches whatever its case.
        assertEquals(asList("admob"), launch("").fills);
        assertEquals(asList("fbNative"), launch("FB_FULLSCREEN_NATIVE").fills);
        assertEquals(asList("fbFullscreen"), launch("fb_fullscreen").fills);
        // An unknown type runs onFillDefault, which goes on to fbNative while LOAD_ADS_MODE is
        // unset.
        assertEquals(asList("default", "fbNative"), launch("unknown").fills);
        // Once LOAD_ADS_MODE is set, it decides the path for unknown types.
        metaData().putString("LOAD_ADS_MODE", "only_interstitial_ad");
        assertEquals(asList("fbFullscreen"), launch("unknown").fills);
        metaData().putString("LOAD_ADS_MODE", "only_native_ad");
        assertEquals(asList("fbNative"), launch("unknown").fills);
        // With both the online value and the manifest default empty, LOAD_ADS_MODE, still
        // only_native_ad, picks fbNative.
        metaData().putString("ADS_CONFIG_DEFAULT", "");
        assertEquals(asList("fbNative"), launch("").fills);
    }

    @Test
    public void admobAdShowsThenClosesTheScreenOnceAndStampsBothPolicies() {
        Host host = launch("");
        // After idling, the ad has closed: the main activity starts once and the screen finishes
        // once.
        idle();
        assertEquals(1, host.mains);
        assertEquals(1, host.finishes);
        // A normal close stamps both policies, unlike the back key, which stamps only
        // _error_start.
        assertTrue(stamped("_theme"));
        assertTrue(stamped("_error_start"));
        assertTrue(events().contains("event event_loadads"));
        assertTrue(events().contains("position=adsClose"));
    }

    @Test
    public void failingLoaderHandsOnToTheNextAndTheLastFailureClosesTheScreen() {
        // An AdmobAds with an empty id is added ahead of the admob path's own loader. The screen
        // must still start the main activity once, finish, and stamp _theme.
        Host.firstLoader = new AdmobAds(app, "");
        Host host = launch("");
        idle();
        assertEquals(1, host.mains);
        assertTrue(host.isFinishing());
        assertTrue(stamped("_theme"));

        // On the fbNative path the loader with a null id is the only one added, so its failure
        // closes the screen and logs event_adserror.
        Host.firstLoader = new AdmobAds(app, null);
        Host alone = launch("fb_fullscreen_native");
        idle();
        assertTrue(alone.isFinishing());
        assertTrue(events().contains("event event_adserror"));
    }

    @Test
    public void backKeyClosesOnceAndStampsOnlyTheErrorPolicy() {
        Host host = launch("fb_fullscreen_native");
        // adsClose after back must not start or finish a second time, so both counters stay at 1.
        host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.adsClose();
        assertEquals(1, host.mains);
        assertEquals(1, host.finishes);
        assertTrue(stamped("_error_start"));
        // Back stamps the error policy but not _theme.
        assertFalse(stamped("_theme"));
        assertTrue(events().contains("position=onBackPressed"));
    }

    @Test
    public void timeoutStopsEveryLoaderAndClosesTheScreen() throws InterruptedException {
        // A LOADADS_TIME of 1 with a loader that never answers leaves the timeout as the only way
        // the screen closes.
        Host.loadAdsTime = 1;
        SilentLoader loader = new SilentLoader();
        Host.firstLoader = loader;
        Host host = launch("fb_fullscreen_native");
        // The loader is started once during setup and must be stopped once when the timeout fires.
        assertEquals(1, loader.starts);
        idleUntilFinishing(host);
        assertTrue(host.isFinishing());
        assertEquals(1, loader.stops);
        assertEquals(1, host.mains);
    }

    @Test
    @Config(instrumentedPackages = "com.adsbase.module")
    public void adsAreNeededOnlyOnceBothIntervalsHavePassed() {
        // The @Config line instruments com.adsbase.module so its clock reads follow
        // ShadowSystemClock.advanceBy. The theme interval is set to 30 through online config.
        online("fb_fullscreen_theme_interval", "30");
        Host host = launch("fb_fullscreen_native");
        assertTrue(host.isNeedAds());
        // After an error, ads are not needed at 4 minutes but are needed again at 6.
        host.adsError();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        assertFalse(host.isNeedAds());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertTrue(host.isNeedAds());
        // A new load stamp holds for the 30-minute theme interval: not needed at 4 + 29 minutes
        // from the error, needed 2 minutes later.
        host.mAdLoadPolicy.setNewLoadTime();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
        assertFalse(host.isNeedAds());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertTrue(host.isNeedAds());

        // A value that is not a number is replaced by a default interval, which has passed after 6
        // minutes but not after 4.
        online("fb_fullscreen_theme_interval", "half an hour");
        Host fallback = launch("fb_fullscreen_native");
        fallback.mAdLoadPolicy.setNewLoadTime();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        assertFalse(fallback.isNeedAds());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertTrue(fallback.isNeedAds());
    }

    @Test
    public void screenShowsLabelIconHighlightFramesPrivacyLinkAndReportsEvents() throws InterruptedException {
        Host host = launch("fb_fullscreen_native");
        // The label and the icon come from the app's own resources.
        assertEquals("Welvatia", ((TextView) host.findViewById(R.id.message_tv)).getText().toString());
        ImageView icon = host.findViewById(R.id.icon_iv);
        assertEquals(R.drawable.s_app_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The highlight starts at index 0; after 400 ms of looper time it has moved to index 2.
        assertEquals(0, highlightStart(host));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, highlightStart(host));

        ImageView gif = host.findViewById(R.id.show_gif_iv);
        Set<Integer> frames = new HashSet<>();
        // Collects frames in real time, for up to 80 steps of 50 ms (4 s), until all five
        // loading_animation drawables have been seen.
        for (int i = 0; i < 80 && frames.size() < 5; i++) {
            Thread.sleep(50);
            idle();
            if (gif.getDrawable() != null) frames.add(shadowOf(gif.getDrawable()).getCreatedFromResId());
        }
        assertEquals(new HashSet<>(asList(R.drawable.loading_animation_01, R.drawable.loading_animation_02,
                R.drawable.loading_animation_03, R.drawable.loading_animation_04, R.drawable.loading_animation_05)), frames);

        // The privacy link opens the PRIVACY_POLICY_URL from the manifest meta-data.
        host.findViewById(R.id.privacy_policy).performClick();
        assertEquals(metaData().getString("PRIVACY_POLICY_URL"),
                shadowOf(app).getNextStartedActivity().getDataString());

        // Removing the controller from launched keeps tearDown from destroying this screen a
        // second time; destroying it also logs its pause.
        launched.remove(0).pause().stop().destroy();
        String events = events();
        for (String action : asList("onCreate:load", "onResume", "onPause")) {
            assertTrue(action, events.contains("action=" + action));
        }
        assertFalse(host.mHandler.hasMessages(102)); // the "Loading" highlight stops with the screen

        // An empty policy URL hides the link on the next screen.
        metaData().putString("PRIVACY_POLICY_URL", "");
        assertEquals(View.GONE, launch("fb_fullscreen_native").findViewById(R.id.privacy_policy).getVisibility());
    }

    @Test
    public void checkShowRefusesChinaAndLastPkgNameTakesTheLastSegment() {
        TelephonyManager tel = app.getSystemService(TelephonyManager.class);
        // checkShow refuses a "cn" SIM country, and also a Chinese default locale even when the
        // SIM country is "us".
        assertTrue(BaseAdsLoadingActivity.checkShow(app));
        shadowOf(tel).setSimCountryIso("cn");
        assertFalse(BaseAdsLoadingActivity.checkShow(app));
        shadowOf(tel).setSimCountryIso("us");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        try {
            assertFalse(BaseAdsLoadingActivity.checkShow(app));
        } finally {
            // The default locale is shared by the whole JVM, so it is restored even if the assert
            // fails.
            Locale.setDefault(locale);
        }

        // getLastPkgName returns the text after the last dot: an empty string for a trailing dot,
        // and null for input with no dot or for null.
        assertEquals("app", BaseAdsLoadingActivity.getLastPkgName("com.x.app"));
        assertEquals("", BaseAdsLoadingActivity.getLastPkgName("com.x."));
        assertNull(BaseAdsLoadingActivity.getLastPkgName("app"));
        assertNull(BaseAdsLoadingActivity.getLastPkgName(null));
    }
}
