/*
 * An ImageView that starts hidden and, when enabled, shows the red-dot drawable centred in a
 * FrameLayout parent.
 */
package com.lantavel.common.uimodule.reddot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantavel.common.uimodule.R;

public class RedDotView extends ImageView {

    public RedDotView(Context context) {
        super(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Keeps the dot hidden until setRedDotEnable(true) is called.
     */
    protected void init() {
        this.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRedDotEnable(boolean on) {
        if (on) {
            @SuppressWarnings("deprecation")
            Drawable redDot = getResources().getDrawable(R.drawable.icon_reddot);
            setImageDrawable(redDot);
            // Replaces any existing layout params with wrap width, full height and centre gravity,
            // so the parent must be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            setLayoutParams(layoutParams);
            this.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden dot takes no space in the layout.
            this.setVisibility(GONE);
        }
    }
}
