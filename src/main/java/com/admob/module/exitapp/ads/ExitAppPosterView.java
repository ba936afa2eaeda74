/*
 * An ImageView whose measured height is clipped so that the poster, a header view and a button
 * view together fit in a given screen height. Each setter stores its value and requests a new
 * layout. onMeasure then subtracts the neighbours' current measured heights from the screen
 * height.
 */
package com.admob.module.exitapp.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The exit ad's poster: its height is capped at what the screen leaves after the ad's header and
 * buttons.
 */
public class ExitAppPosterView extends ImageView {
    private int mScreenHeight;
    private View mHeadView;
    private View mBtnView;

    public ExitAppPosterView(Context context) {
        super(context);
    }

    public ExitAppPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
        requestLayout();
    }

    public void setExitAppAdsHeadViewHeight(View headView) {
        mHeadView = headView;
        requestLayout();
    }

    public void setExitAppAdsBtnViewHeight(View btnView) {
        mBtnView = btnView;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no screen height set (0), the normal measurement stands.
        if (mScreenHeight > 0) {
            // Uses the neighbours' last measured heights. Example: screen 320, header 90 and
            // buttons 50 give a cap of 180; a measured 245 becomes 180, while 150 stays.
            int maxHeight = mScreenHeight - measuredHeight(mHeadView) - measuredHeight(mBtnView);
            if (getMeasuredHeight() > maxHeight) {
                // Math.max keeps the height at 0 when the neighbours alone take more than the
                // screen.
                setMeasuredDimension(getMeasuredWidth(), Math.max(0, maxHeight));
            }
        }
    }

    private static int measuredHeight(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }
}
