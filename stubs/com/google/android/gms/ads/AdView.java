// Stand-in for Google Mobile Ads' banner AdView: a filled request shows a solid test banner whose
// text names the ad unit id; a tap on it opens the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * A missing ad unit id reports onAdFailedToLoad with ERROR_CODE_INVALID_REQUEST in this stub,
     * whereas Google Mobile Ads throws IllegalStateException when size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        TestAdServer.request(mAdUnitId, mAdListener, new Runnable() {
            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                TextView banner = new TextView(getContext());
                banner.setText("Test ad " + mAdUnitId);
                banner.setGravity(Gravity.CENTER);
                banner.setTextColor(Color.WHITE);
                banner.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
                removeAllViews();
                addView(banner, new LayoutParams((int) (mAdSize.getWidth() * density),
                        (int) (mAdSize.getHeight() * density)));
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TestAdServer.open(mAdListener);
                    }
                });
            }
        });
    }

    public void destroy() {
        mAdListener = null;
        setOnClickListener(null);
        removeAllViews();
    }
}
