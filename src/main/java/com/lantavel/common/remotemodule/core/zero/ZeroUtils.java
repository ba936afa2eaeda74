package com.lantavel.common.remotemodule.core.zero;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store links for zero ads.
 */
public class ZeroUtils {

    /**
     * Opens the store page of pkg, with the app that showed the ad and the ad type as referrer.
     */
    public static void goToInstallApk(Context context, String pkg, String fromPkg, String adsType) {
        String referrer = Uri.encode("utm_source=" + fromPkg + "&utm_medium=" + adsType);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + pkg + "&referrer=" + referrer));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
