// Stand-in for Google Mobile Ads' native AdLoader: a filled request hands a test app-install ad
// (texts naming the ad unit id, solid-colour icon and image) to the app-install listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {
    private final String mAdUnitId;
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallListener;
    private final AdListener mAdListener;

    private AdLoader(Builder builder) {
        mAdUnitId = builder.mAdUnitId;
        mAppInstallListener = builder.mAppInstallListener;
        mAdListener = builder.mAdListener;
    }

    public void loadAd(AdRequest request) {
        TestAdServer.request(mAdUnitId, mAdListener, new Runnable() {
            @Override
            public void run() {
                if (mAppInstallListener != null) {
                    mAppInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(mAdUnitId, mAdListener));
                }
            }
        });
    }

    public static final class Builder {
        private final String mAdUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallListener;
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            mAppInstallListener = listener;
            return this;
        }

        /**
         * This stub drops the listener, so content ads never arrive, unlike Google Mobile Ads,
         * where a registered content-ad listener can receive one.
         */
        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        /**
         * The options are ignored in this stub, while the real builder applies them to later
         * requests.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
