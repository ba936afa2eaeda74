/*
 * Implements the AdsBaseClass loader contract for one AdMob interstitial. A screen sets a
 * listener, calls adsStart to create and load a fresh InterstitialAd, and may call adsStop so that
 * later load results are ignored. The AdListener callbacks report through that listener. A load
 * sets the status flag, reports adsLoad and shows the ad at once. A failure reports adsError, and
 * closing the ad reports adsClose.
 */
package com.admob.module;

import android.content.Context;

import com.adsbase.module.AdsBaseClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one AdMob interstitial and shows it as soon as it arrives; a load that comes after
 * adsStop is dropped.
 */
public class AdmobAds implements AdsBaseClass.loadingLisener {
    private final Context mContext;
    private final String mAdsId;
    private AdsBaseClass.adsListener mListener;
    private InterstitialAd mInterstitialAd;
    /**
     * Set once an ad loads and never cleared, not even by a new adsStart; getStatus reads it.
     */
    private boolean mStatus = false;
    /**
     * Reset by each adsStart. onAdLoaded and onAdFailedToLoad check it; onAdClosed does not.
     */
    private boolean mStopped = false;

    public AdmobAds(Context context, String adsId) {
        mContext = context;
        mAdsId = adsId;
    }

    @Override
    public void setAdsListener(AdsBaseClass.adsListener listener) {
        mListener = listener;
    }

    @Override
    public void adsStart() {
        mStopped = false;
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mAdsId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mStopped) {
                    return;
                }
                mStatus = true;
                if (mListener != null) {
                    // An interstitial has no view for the screen to place, so null is passed.
                    mListener.adsLoad(null);
                }
                // The listener hears adsLoad before show() is called.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!mStopped && mListener != null) {
                    mListener.adsError();
                }
            }

            @Override
            public void onAdClosed() {
                if (mListener != null) {
                    mListener.adsClose();
                }
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void adsStop() {
        mStopped = true;
    }

    /**
     * Whether this loader's ad has loaded.
     */
    public boolean getStatus() {
        return mStatus;
    }
}
