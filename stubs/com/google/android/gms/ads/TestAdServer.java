// Stand-in for the ad service's answer to a request: every callback is posted to the main looper;
// a null or empty ad unit id fails with ERROR_CODE_INVALID_REQUEST, any other id fills a test ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TestAdServer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TestAdServer() {
    }

    /** Posts the fill (then onAdLoaded) or the failure for a request on adUnitId. */
    static void request(final String adUnitId, final AdListener listener, final Runnable fill) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    }
                    return;
                }
                fill.run();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** What a tap on a shown ad reports: the ad opens and the user leaves the app. */
    public static void open(final AdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdLeftApplication();
                }
            }
        });
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
