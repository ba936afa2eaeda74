/*
 * Loading activity that plugs an AdmobAds full-screen ad and the analytics wrapper into the base
 * loading activity's hooks. onFillAdmobFullscreen creates the ad and registers it as an
 * ImageLoading listener, and the lifecycle, event and online-config hooks each forward to
 * AnalyticWrapper.
 */
package com.belrizo.module;

import android.content.Context;

import com.admob.module.AdmobAds;
import com.analytics.module.AnalyticWrapper;
import com.welvatia.module.BaseAdsLoadingActivity;
import com.welvatia.module.ImageLoading;

import java.util.HashMap;

public class AmAdsLoadingActivity extends BaseAdsLoadingActivity {
    /**
     * Null until onFillAdmobFullscreen runs, which is why isNeedSetNewLoad checks it.
     */
    AdmobAds mAdmob = null;

    @Override
    protected void onFillAdmobFullscreen(String ads_id) {
        mAdmob = new AdmobAds(getApplicationContext(), ads_id);

        ImageLoading.addListener(mAdmob);
    }

    /**
     * 广告状态为真时，更新父类 mAdLoadPolicy 的加载时间
     */
    @Override
    protected boolean isNeedSetNewLoad() {
        // Only the timestamp update depends on the ad status; the method returns false in every
        // case.
        if (mAdmob != null && mAdmob.getStatus()) {
            mAdLoadPolicy.setNewLoadTime();
        }
        return false;
    }


    @Override
    protected void resume(Context context) {
        AnalyticWrapper.resume(context);
    }

    @Override
    protected void pause(Context context) {
        AnalyticWrapper.pause(context);
    }

    @Override
    protected void event(Context context, String event, HashMap<String, String> map) {
        AnalyticWrapper.event(context, event, map);
    }

    @Override
    protected void update(Context context) {
        AnalyticWrapper.updateOnlineConfig(context);
    }

    @Override
    protected String onlineValue(Context context, String key) {
        return AnalyticWrapper.getOnlineKeyValue(context, key);
    }
}
