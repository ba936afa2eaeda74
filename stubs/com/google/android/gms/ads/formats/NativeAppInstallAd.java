// Stand-in for Google Mobile Ads' NativeAppInstallAd: a test ad whose texts name the ad unit id,
// with a solid-colour icon and image; a tap on its call to action opens it.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.TestAdServer;

import java.util.Collections;
import java.util.List;

public class NativeAppInstallAd extends NativeAd {
    private final String mAdUnitId;
    private final AdListener mAdListener;

    public NativeAppInstallAd(String adUnitId, AdListener adListener) {
        mAdUnitId = adUnitId;
        mAdListener = adListener;
    }

    /**
     * Headline and body are fixed texts built from the ad unit id in this stub, unlike the real
     * ad, whose assets come from the served creative.
     */
    public CharSequence getHeadline() {
        return "Test ad " + mAdUnitId;
    }

    public CharSequence getBody() {
        return "Test ad body for " + mAdUnitId;
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    /**
     * Icon and image are solid-colour drawables of fixed size here, not images served with the ad.
     */
    public NativeAd.Image getIcon() {
        return new SolidImage(Color.rgb(0x3F, 0x51, 0xB5), 128, 128);
    }

    public List<NativeAd.Image> getImages() {
        return Collections.<NativeAd.Image>singletonList(new SolidImage(Color.rgb(0xFF, 0x98, 0x00), 1200, 627));
    }

    void performClick() {
        TestAdServer.open(mAdListener);
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd);
    }

    private static final class SolidImage extends NativeAd.Image {
        private final int mColor;
        private final int mWidth;
        private final int mHeight;

        SolidImage(int color, int width, int height) {
            mColor = color;
            mWidth = width;
            mHeight = height;
        }

        @Override
        public Drawable getDrawable() {
            ShapeDrawable drawable = new ShapeDrawable();
            drawable.getPaint().setColor(mColor);
            drawable.setIntrinsicWidth(mWidth);
            drawable.setIntrinsicHeight(mHeight);
            return drawable;
        }
    }
}
