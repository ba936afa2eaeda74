/*
 * Draws expanding, fading circles around a settable centre while started. start stamps the time
 * and invalidates. Each onDraw works out from the elapsed time which circles are alive, paints
 * them and asks for the next animation frame. stop sets the time to -1, so onDraw draws nothing
 * and stops asking for frames.
 */
package com.lantavel.common.uimodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circles that grow from a centre point to the max radius and fade out on the way, a new one every
 * RIPPLE_GAP ms, drawn while started.
 */
public class WaveRippleView extends View {
    private static final long RIPPLE_DURATION = 2000;
    private static final long RIPPLE_GAP = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxRadius;
    /**
     * Half-transparent white by default; its alpha is the starting alpha that each circle fades
     * from.
     */
    private int mColor = 0x80FFFFFF;
    private int mCenterX;
    private int mCenterY;
    private long mStartTime = -1;

    public WaveRippleView(Context context) {
        this(context, null);
    }

    public WaveRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default max radius is 60 dp in pixels, for example 120 px at density 2.
        mMaxRadius = 60 * getResources().getDisplayMetrics().density;
    }

    public void setMaxRadius(float maxRadius) {
        mMaxRadius = maxRadius;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCircleCenterPoint(int x, int y) {
        mCenterX = x;
        mCenterY = y;
    }

    public void start() {
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stop() {
        mStartTime = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStartTime < 0) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        // The youngest circle is elapsed % RIPPLE_GAP old; each older one is RIPPLE_GAP older.
        for (long age = elapsed % RIPPLE_GAP; age < RIPPLE_DURATION && age <= elapsed; age += RIPPLE_GAP) {
            // Example: at elapsed 2300 ms the ages are 300, 800, 1300 and 1800, with progress from
            // 0.15 to 0.9. The age <= elapsed bound keeps only circles already born, so at 700 ms
            // just ages 200 and 700 are drawn.
            float progress = age / (float) RIPPLE_DURATION;
            mPaint.setColor(mColor);
            // Alpha falls linearly from the colour's own alpha to 0; with the default 0x80 alpha
            // and progress 0.5 it is 64.
            mPaint.setAlpha((int) (Color.alpha(mColor) * (1 - progress)));
            canvas.drawCircle(mCenterX, mCenterY, mMaxRadius * progress, mPaint);
        }
        // Asking for a frame on every draw while started keeps the animation going until stop.
        postInvalidateOnAnimation();
    }
}
