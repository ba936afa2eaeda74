// Stand-in for Google Mobile Ads' NativeAppInstallAdView: holds the asset views; once an ad is set,
// a tap on the call-to-action view opens that ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAppInstallAdView extends FrameLayout {
    private View mHeadlineView;
    private View mIconView;
    private View mBodyView;
    private View mCallToActionView;
    private View mImageView;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return mHeadlineView;
    }

    public void setHeadlineView(View view) {
        mHeadlineView = view;
    }

    public View getIconView() {
        return mIconView;
    }

    public void setIconView(View view) {
        mIconView = view;
    }

    public View getBodyView() {
        return mBodyView;
    }

    public void setBodyView(View view) {
        mBodyView = view;
    }

    public View getCallToActionView() {
        return mCallToActionView;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public View getImageView() {
        return mImageView;
    }

    public void setImageView(View view) {
        mImageView = view;
    }

    /**
     * Only the call-to-action view gets a click handler in this stub, and no impression is
     * recorded, while the real view makes every registered asset view clickable.
     */
    public void setNativeAd(final NativeAppInstallAd ad) {
        if (mCallToActionView != null) {
            mCallToActionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.performClick();
                }
            });
        }
    }

    public void destroy() {
        if (mCallToActionView != null) {
            mCallToActionView.setOnClickListener(null);
        }
    }
}
