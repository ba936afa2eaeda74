/*
 * Shows an exit-screen advertisement inside this frame, either as a native app-install ad through
 * initNativeAds or as a medium-rectangle banner through initAdmobAds; both read the ad unit id
 * that setAdsAppId stores. Each path loads asynchronously and, on success, swaps its inflated
 * layout in as this frame's only child. Load results, ad opens and the exit button are reported
 * through ExitAppAdsViewListener, and mIsSuccess records whether the latest load succeeded.
 * releaseAds hides the frame and destroys whichever ad views exist; it runs both when an ad is
 * opened and when the user taps exit.
 */
package com.admob.module.exitapp.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.admob.module.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class ExitAppAdsView extends FrameLayout implements View.OnClickListener {
    private ViewGroup mViewGroup;
    private TextView mExitAdsView;
    private NativeAppInstallAdView mAdAppInstallView;
    private ExitAppPosterView mAdsPosterView;
    private LinearLayout mAdContainer;
    private AdLoader mAdLoader;
    private AdLoader.Builder mBuilder;
    private AdView mAdView;
    /**
     * Set true by either load path's onAdLoaded, and reset to false on a load failure or by
     * releaseAds; read through isSuccess.
     */
    private boolean mIsSuccess;
    private Context mContext;
    private ExitAppAdsViewListener mExitAppAdsViewListener;
    private String mAdsId;

    public void setExitAppAdsViewListener(ExitAppAdsViewListener exitAppAdsViewListener) {
        mExitAppAdsViewListener = exitAppAdsViewListener;
    }

    public ExitAppAdsView(Context context) {
        this(context, null);

    }

    public ExitAppAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setAdsAppId(String adsAppId) {
        this.mAdsId = adsAppId;
    }

    /**
     * Uses the default display's reported height in pixels, which is passed to the poster view as
     * the screen height.
     */
    private int getWindowHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * Builds a fresh AdLoader for app-install native ads with mAdsId and starts one request. A
     * previous builder's listeners are set to null first, so the old builder no longer holds
     * callbacks into this view. Load status goes to the listener from getExitAppAdsListener, while
     * rendering happens in the app-install callback below.
     */
    public void initNativeAds() {

        if (mBuilder != null) {
            mBuilder.forAppInstallAd(null);
            mBuilder.withAdListener(null);
            mBuilder = null;
        }

        if (mAdLoader != null) {
            mAdLoader = null;
        }
        mBuilder = new AdLoader.Builder(getContext(), mAdsId);
        mAdLoader = mBuilder
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        // A second load destroys the previously shown native view before inflating
                        // a new one, so only one is kept.
                        if (null != mAdAppInstallView) {
                            mAdAppInstallView.destroy();
                            mAdAppInstallView = null;
                        }
                        mAdAppInstallView = (NativeAppInstallAdView) LayoutInflater.from(getContext()).inflate(R.layout.exit_app_ads_layout, null);
                        // The poster must be found and given the screen height before
                        // populateAppInstallAdView, which then hands it the header and button
                        // layouts.
                        mAdsPosterView = (ExitAppPosterView) mAdAppInstallView.findViewById(R.id.exit_app_ads_poster);
                        mAdsPosterView.setScreenHeight(getWindowHeight());
                        populateAppInstallAdView(nativeAppInstallAd, mAdAppInstallView);
                        // Clears any earlier child, such as the banner layout, so the native view
                        // becomes the frame's only child.
                        removeAllViews();
                        addView(mAdAppInstallView);

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .withAdListener(getExitAppAdsListener(""))
                .build();
        mAdLoader.loadAd(new AdRequest.Builder().build());


    }


    /**
     * Does nothing when no ad unit id has been set. Otherwise it destroys any earlier banner,
     * inflates the banner layout and requests a medium-rectangle banner; the layout is attached to
     * this frame only once the banner loads.
     */
    public void initAdmobAds() {
        if (mAdsId != null) {
            if (null != mAdView) {
                mAdView.destroy();
                mAdView = null;
            }
            mViewGroup = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.exit_app_am_banner_ads_layout, null);
            final TextView exitBtn = (TextView) mViewGroup.findViewById(R.id.exit_activity_btn);
            mAdContainer = (LinearLayout) mViewGroup.findViewById(R.id.ad_container);
            // mExitAdsView is reassigned by whichever layout was shown last, and onClick compares
            // against that view's id.
            exitBtn.setOnClickListener(this);
            mAdView = new AdView(mContext);
            mAdView.setAdUnitId(mAdsId);
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Same failure handling as the native path: mark failure, set the utility flag
                    // to true and notify onLoadFailed.
                    mIsSuccess = false;
                    ExitAppAdsUtils.setIsReadOwnAds(true);
                    if (null != mExitAppAdsViewListener) {
                        mExitAppAdsViewListener.onLoadFailed();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    // Opening the banner tears down all ads first and then reports onInstalled.
                    releaseAds();
                    if (null != mExitAppAdsViewListener) {
                        mExitAppAdsViewListener.onInstalled();
                    }                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Unlike the native path, success here neither changes the utility flag nor
                    // calls onLoadSuccess; it only marks success and shows the banner.
                    mIsSuccess = true;
                    // mAdView is null if releaseAds ran before this callback, in which case
                    // nothing is attached.
                    if (mAdView != null) {
                        mExitAdsView = exitBtn;
                        mAdContainer.removeAllViews();
                        mAdContainer.addView(mAdView);
                        removeAllViews();
                        addView(mViewGroup);
                    }
                }
            });

            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Binds the ad's headline, body, call-to-action, icon and first image into the inflated
     * layout, then registers the ad with the view. Any exception while binding is printed and
     * swallowed, so the caller still attaches the view even if it is only partly filled.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        try {
            // Display Ads
            adView.setHeadlineView(adView.findViewById(R.id.ab_native_advanced_ads_title));
            ((TextView) adView.getHeadlineView()).setText(
                    nativeAppInstallAd.getHeadline());
            adView.setIconView(adView.findViewById(R.id.exit_app_ads_avatar));

            adView.setBodyView( adView.findViewById(R.id.ab_native_advanced_ads_summary));
            ((TextView) adView.getBodyView()).setText(
                    nativeAppInstallAd.getBody());

            adView.setCallToActionView(adView.findViewById(R.id.ab_native_advanced_ads_action));
            ((TextView) adView.getCallToActionView()).setText(
                    nativeAppInstallAd.getCallToAction());
            adView.setImageView(adView.findViewById(R.id.exit_app_ads_poster));
            // The native layout's exit button becomes the view that onClick compares against.
            mExitAdsView = (TextView) adView.findViewById(R.id.exit_btn);
            mExitAdsView.setOnClickListener(this);
            LinearLayout headViewLayout = (LinearLayout) adView.findViewById(R.id.ads_ll);
            // measure(0, 0) passes unspecified width and height specs, making this frame measure
            // itself before each layout is handed to the poster view.
            measure(0, 0);
            mAdsPosterView.setExitAppAdsHeadViewHeight(headViewLayout);
            LinearLayout btnViewLayout = (LinearLayout) adView.findViewById(R.id.exit_app_btn_container);
            measure(0, 0);
            mAdsPosterView.setExitAppAdsBtnViewHeight(btnViewLayout);

            // Without an icon the icon slot is hidden rather than left empty.
            if (nativeAppInstallAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAppInstallAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);

            } else {
                adView.getIconView().setVisibility(View.GONE);
            }

            // Only the first image is used; with a null or empty image list the poster is hidden.
            if (nativeAppInstallAd.getImages() != null && !nativeAppInstallAd.getImages().isEmpty()) {
                ((ExitAppPosterView) adView.getImageView()).setImageDrawable(
                        nativeAppInstallAd.getImages().get(0).getDrawable());
            } else {
                adView.getImageView().setVisibility(View.GONE);
            }
            adView.setNativeAd(nativeAppInstallAd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides this frame, clears the builder's listeners, destroys both the native and banner views,
     * resets mIsSuccess and removes all children. Each field is null-checked, so a repeat call
     * only re-hides the frame and removes children.
     */
    public void releaseAds() {
        setVisibility(GONE);
        if (mBuilder != null) {
            mBuilder.forAppInstallAd(null);
            mBuilder.forContentAd(null);
            mBuilder.withAdListener(null);
            mBuilder = null;
        }

        if (mAdLoader != null) {
            mAdLoader = null;
        }

        if (mAdAppInstallView != null) {
            mAdAppInstallView.destroy();
            mAdAppInstallView = null;
        }
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
        mIsSuccess = false;
        removeAllViews();
    }

    /**
     * Builds the status listener for the native loader; the style string goes to the
     * ExitAppAdsListener constructor. Success sets the utility flag to false and notifies
     * onLoadSuccess, failure logs the error code, sets it to true and notifies onLoadFailed, and
     * opening the ad releases everything before onInstalled.
     */
    private ExitAppAdsListener getExitAppAdsListener(String advanceStyle) {
        return new ExitAppAdsListener(advanceStyle) {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.i("LoadAds", "Failed to load native ad: "
                        + errorCode);
                mIsSuccess = false;
                ExitAppAdsUtils.setIsReadOwnAds(true);
                if (null != mExitAppAdsViewListener) {
                    mExitAppAdsViewListener.onLoadFailed();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                releaseAds();
                if (null != mExitAppAdsViewListener) {
                    mExitAppAdsViewListener.onInstalled();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mIsSuccess = true;
                ExitAppAdsUtils.setIsReadOwnAds(false);
                if (null != mExitAppAdsViewListener) {
                    mExitAppAdsViewListener.onLoadSuccess();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        };

    }


    public boolean isSuccess() {
        return mIsSuccess;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // Only a click on the exit button registered last releases the ads and reports
            // onExited.
            if (view.getId() == mExitAdsView.getId()) {
                releaseAds();
                if (mExitAppAdsViewListener != null) {
                    mExitAppAdsViewListener.onExited();
                }
            }
        }
    }

    /**
     * Callbacks raised by this view: onInstalled when an ad is opened, onLoadSuccess and
     * onLoadFailed for native load results, and onExited after the exit button is tapped.
     */
    public interface ExitAppAdsViewListener {
        void onInstalled();

        void onLoadSuccess();

        void onLoadFailed();

        void onExited();


    }
}
