package com.adsbase.module;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Spaces ad loads out: the time of the last load is kept per name, and a new load is due once the
 * interval has passed since then.
 */
public class AdLoadPolicy {
    private static final String PREF_NAME = "ad_load_policy";

    private final SharedPreferences mPref;
    private final String mName;
    private long mLoadInterval;

    public AdLoadPolicy(Context context, String name, long loadInterval) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mName = name;
        mLoadInterval = loadInterval;
    }

    public void setLoadInterval(long loadInterval) {
        mLoadInterval = loadInterval;
    }

    public void setNewLoadTime() {
        mPref.edit().putLong(mName, System.currentTimeMillis()).commit();
    }

    /**
     * True when no load was stamped under this name yet, or the interval has passed since the last.
     */
    public boolean isNeedLoadAds() {
        long last = mPref.getLong(mName, 0);
        return last == 0 || System.currentTimeMillis() - last >= mLoadInterval;
    }
}
