package com.admob.module.exitapp.ads;

/**
 * Whether the exit screen should show the app's own ads, because no network ad loaded.
 */
public class ExitAppAdsUtils {
    private static boolean sIsReadOwnAds = false;

    public static void setIsReadOwnAds(boolean isReadOwnAds) {
        sIsReadOwnAds = isReadOwnAds;
    }

    public static boolean isReadOwnAds() {
        return sIsReadOwnAds;
    }
}
