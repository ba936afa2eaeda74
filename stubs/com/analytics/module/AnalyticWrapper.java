// Stand-in for the analytics service: sessions and events go to the log, and the online
// parameters are read from the "online_config" preferences, where the service would cache them.
package com.analytics.module;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class AnalyticWrapper {
    private static final String TAG = "AnalyticWrapper";
    private static final String ONLINE_CONFIG = "online_config";

    public static void resume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void pause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void event(Context context, String event, HashMap<String, String> map) {
        Log.i(TAG, "event " + event + " " + map);
    }

    public static void updateOnlineConfig(Context context) {
        Log.i(TAG, "updateOnlineConfig " + context.getPackageName());
    }

    public static String getOnlineKeyValue(Context context, String key) {
        return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, "");
    }
}
