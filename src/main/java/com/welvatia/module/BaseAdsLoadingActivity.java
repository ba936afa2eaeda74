/*
 * Drives an ad-backed loading screen. Before the superclass builds its layout, onCreate sets up
 * two AdLoadPolicy throttles and reads ad unit ids and config strings from the manifest meta-data.
 * It then picks a fill hook from an online value keyed by the package's last segment, falling back
 * first to a manifest default and then to LOAD_ADS_MODE. It also registers a static after-loading
 * callback that, when the screen exits, advances one policy and calls startMainActivity. Parent ad
 * callbacks are extended to report analytics through the event hook, and every hook here has an
 * empty body for subclasses to fill.
 */
package com.welvatia.module;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.adsbase.module.AdLoadPolicy;

import java.util.HashMap;
import java.util.Locale;

public abstract class BaseAdsLoadingActivity extends ImageLoading {
    protected String mFbFullscreenAdsId;
    protected String mAdmobFullscreenAdsId;
    protected AdLoadPolicy mAdLoadPolicy = null;
    protected AdLoadPolicy mAdLoadErrorPolicy = null;
    

    protected String mFbNativeAdsId = null;
    protected String mLoadAdsMode = null;
    protected String mAdsConfigDefault = null;

    /**
     * Shared by all instances and kept after the first successful lookup; it stays null if the
     * lookup throws, so the next call tries again.
     */
    private static String androidId = null;
    public static String getAndroidIdString(Context context) {

        if (androidId == null) {
            try {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
            }
        }
        return androidId;
    }

    /**
     * Starts true and turns false when the SIM country ISO is "cn" or the default locale language
     * is "zh", and a matching Android ID forces it back to true. Any exception, such as a missing
     * telephony service or a null id, keeps whatever value had been reached: a "cn" SIM with a
     * null id returns false.
     */
    public static boolean checkShow(Context context) {
        boolean flag = true;
        try {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iso = tel.getSimCountryIso();

            if (!TextUtils.isEmpty(iso)) {
                if (iso.equals("cn")) {
                    flag = false;
                }
            }
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                if (language.equals("zh")) {
                    flag = false;
                }
            }
            
            String androidId = getAndroidIdString(context);
            if (androidId.equalsIgnoreCase("399aeca1a3e91deb")) {
                flag = true;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    private void setOldBackground() {
            View view = findViewById(R.id.loading_container);
            if (view != null) {
                view.setBackgroundResource(R.drawable.loading_bg_img_old);
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        checkShow(getApplicationContext());
        
        // The policies must exist before the after-loading callback or isNeedAds can use them;
        // initLoadCheck creates each one only if it is still null.
        initLoadCheck();

        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }

        try {
            // Only NameNotFoundException is handled here, and a key missing from meta-data leaves
            // its field null.
            ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            mFbFullscreenAdsId = app.metaData.getString("LOADING_INTERSTITIAL_FB_ADSID");
            mAdmobFullscreenAdsId = app.metaData.getString("LOADING_INTERSTITIAL_AM_ADSID");
            mFbNativeAdsId = app.metaData.getString("LOADING_INTERSTITIAL_FBNATIVE_ADSID");

            mLoadAdsMode = app.metaData.getString("LOAD_ADS_MODE");
            mAdsConfigDefault = app.metaData.getString("ADS_CONFIG_DEFAULT");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Empties the static loader list shared with every BaseLoading instance, so only loaders
        // added after this point get chained by adsError.
        removeAllListener();

        // Stored statically in BaseLoading and fired at most once, by exitAds, when the screen
        // closes.
        setAfterLoadingListener(new AfterLoadingListener() {
            @Override
            public void afterDismissedAds() {
                // isNeedSetNewLoad returns false here, so by default only the error policy records
                // a new load time; a subclass returning true makes the main policy record it
                // instead.
                if (isNeedSetNewLoad()) {
                    mAdLoadPolicy.setNewLoadTime();
                } else {
                    mAdLoadErrorPolicy.setNewLoadTime();
                }
                startMainActivity();
            }
        });

        String pkg = getPackageName();
        // For package a.b.game the tag is "game", giving the key fullscreen_ads_type_game; a
        // package with no dot gives a null tag and the key fullscreen_ads_type_null.
        String tag = getLastPkgName(pkg);
        String adsConfig = onlineValue(this, "fullscreen_ads_type_" + tag);

        try {
            intent.putExtra("appName", getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_ACTIVITIES)));
            intent.putExtra("iconId", getResources().getIdentifier("s_app_icon", "drawable", getPackageName()));

            // The online value wins, and the manifest ADS_CONFIG_DEFAULT is used only when the
            // online value is empty; when both are empty the native branch below is taken.
            if(TextUtils.isEmpty(adsConfig) && !TextUtils.isEmpty(mAdsConfigDefault)){
                adsConfig = mAdsConfigDefault;
            }
            // Only the native check ignores case, while fb_fullscreen and admob_fullscreen must
            // match exactly. An unknown value falls through to LOAD_ADS_MODE, and an unknown mode
            // calls no fill hook.
            if (TextUtils.isEmpty(adsConfig) || adsConfig.equalsIgnoreCase("fb_fullscreen_native")) {
                onFillFbNative(mFbNativeAdsId);
            } else if (adsConfig.equals("fb_fullscreen")) {
                onFillFbFullscreen(mFbFullscreenAdsId);
            } else if (adsConfig.equals("admob_fullscreen")) {
                onFillAdmobFullscreen(mAdmobFullscreenAdsId);
            } else {
                if (TextUtils.isEmpty(mLoadAdsMode)) {
                    onFillDefault();
                } else if (mLoadAdsMode.equals("only_native_ad")) {
                    onFillFbNative(mFbNativeAdsId);
                } else if (mLoadAdsMode.equals("only_interstitial_ad")) {
                    onFillFbFullscreen(mFbFullscreenAdsId);
                }
            }
        } catch (Exception e) {

        }

        // The extras must be on the intent before super.onCreate, because ImageLoading.onCreate
        // reads appName and iconId from getIntent().
        setIntent(intent);
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so that loading_container exists in the inflated layout.
        setOldBackground();

        postActivityEvent(this, getClass().getSimpleName(), "onCreate:load");
    }

    protected void onFillFbFullscreen(String id) {

    }

    protected void onFillAdmobFullscreen(String id) {

    }

    protected void onFillFbNative(String id) {
    }

    protected void onFillDefault() {
        onFillFbNative(mFbNativeAdsId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This only logs. BaseLoading.onKeyDown then calls adsClose, which logs again, so one
            // back press sends both an onBackPressed and an adsClose exit event.
            postExistAdsEvent(this, "onBackPressed");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        resume(this);
        postActivityEvent(this, getClass().getSimpleName(), "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        pause(this);
        postActivityEvent(this, getClass().getSimpleName(), "onPause");
    }

    /**
     * Each post helper builds a fresh map of string fields and hands it to the event hook;
     * optional fields are left out when empty.
     */
    private void postExistAdsEvent(Context context, String info) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("position", info);
        map.put("package", context.getPackageName());
        event(context, "event_exitads_position", map);
    }

    private void postActivityEvent(Context context, String activity, String action) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("activity", activity);
        map.put("action", action);
        event(context, "event_activity", map);
    }

    private void postAdsClickEvent(Context context, String info) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("package", context.getPackageName());
        if (!TextUtils.isEmpty(info)) {
            map.put("info", info);
        }
        event(context, "event_clickads", map);
    }

    private void postAdsLoadedEvent(Context context, String time, String info) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("package", context.getPackageName());
        if (!TextUtils.isEmpty(info)) {
            map.put("info", info);
        }
        if (!TextUtils.isEmpty(time)) {
            map.put("time", time);
        }
        event(context, "event_loadads", map);
    }

    /**
     * Uses the same event_loadads name as the loaded event but sends no package field, only info
     * when it is non-empty.
     */
    private void postAdsStartLoadEvent(Context context, String info) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(info)) {
            map.put("info", info);
        }
        event(context, "event_loadads", map);
    }

    private void postAdsErrorEvent(Context context, String error, String info) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("package", context.getPackageName());
        map.put("error", error);
        if (!TextUtils.isEmpty(info)) {
            map.put("info", info);
        }
        event(context, "event_adserror", map);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the main policy reference is dropped; mAdLoadErrorPolicy keeps its object.
        if (mAdLoadPolicy != null) {
            mAdLoadPolicy = null;
        }

        View view = findViewById(R.id.loading_container);
        if (view != null) {
            view.setBackgroundDrawable(null);
        }
    }

    protected void startMainActivity() {

    }

    @Override
    public void adsLoad(ViewGroup viewGroup) {
        super.adsLoad(viewGroup);
        // Sends a fixed time of "0" after the parent has stopped its timer.
        postAdsLoadedEvent(getApplicationContext(), "0", "success");
    }

    @Override
    public void adsError() {
        // super.adsError either starts the next queued loader or closes the screen. In both cases
        // the error policy, built with a 5-minute interval, records a new load time.
        super.adsError();

        if (mAdLoadErrorPolicy != null) {
            mAdLoadErrorPolicy.setNewLoadTime();
        }

        postAdsErrorEvent(getApplicationContext(), "0", "error");
    }

    @Override
    public void adsClose() {
        super.adsClose();
        // Logs after super.adsClose has run exitAds, so the after-loading callback and finish have
        // already happened.
        postExistAdsEvent(this, "adsClose");
    }

    /**
     * Falls back to 5 when the string is not an integer: "abc" gives 5 and "30" gives 30.
     */
    private int getIntValue(String v) {
        int value = 5;
        try {
            value = Integer.parseInt(v);
        } catch (Exception e) {

        }
        return value;
    }

    private void initLoadCheck() {
        // update is called before onlineValue is read below; both are hooks with empty bodies
        // here.
        update(getApplicationContext());
        if (mAdLoadPolicy == null) {
            // Main interval is 20*60*1000 = 1,200,000 ms; the error policy below uses 5*60*1000 =
            // 300,000 ms.
            mAdLoadPolicy = new AdLoadPolicy(getApplicationContext(), "_theme", 20 * 60 * 1000);
        }

        if (mAdLoadErrorPolicy == null) {
            mAdLoadErrorPolicy = new AdLoadPolicy(getApplicationContext(), "_error_start", 5 * 60 * 1000);
        }

        String value = onlineValue(this, "fb_fullscreen_theme_interval");
        if (!TextUtils.isEmpty(value)) {
            int minutes = getIntValue(value);
            // The value is in minutes: "30" gives 1,800,000 ms and a non-numeric value gives 5
            // minutes. Values above 35791 minutes overflow int.
            mAdLoadPolicy.setLoadInterval(60 * 1000 * minutes);
        }
    }

    protected boolean isNeedAds() {
        // Uses non-short-circuit &, so both policies are queried each time, and ads are needed
        // only when both agree.
        return mAdLoadPolicy.isNeedLoadAds() & mAdLoadErrorPolicy.isNeedLoadAds(); 
    }

    protected boolean isNeedSetNewLoad() {
        return false;
    }


    /**
     * Returns the text after the last dot: "com.x.app" gives "app", a trailing dot gives an empty
     * string, and null or a dot-free string gives null.
     */
    public static String getLastPkgName(String pkg) {
        String result = null;
        if (pkg != null) {
            int index = pkg.lastIndexOf(".");
            if (index > -1 && index < pkg.length()) {
                result = pkg.substring(index + 1, pkg.length());
            }
        }

        return result;
    }

    protected void resume(Context context) {

    }

    protected void pause(Context context) {

    }

    protected void event(Context context, String event, HashMap<String, String> map) {

    }

    protected void update(Context context) {

    }

    /**
     * Returns an empty string here, so without an override the ad type comes from the manifest
     * default or the native branch.
     */
    protected String onlineValue(Context context, String key) {
        return "";
    }
}
