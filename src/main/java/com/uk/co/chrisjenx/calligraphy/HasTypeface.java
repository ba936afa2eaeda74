package com.uk.co.chrisjenx.calligraphy;

import android.graphics.Typeface;

/**
 * Provides a Typeface setter signature.
 */
public interface HasTypeface {

    /**
     * Lets a typeface be applied to any implementer without knowing its concrete class.
     */
    public void setTypeface(Typeface typeface);
}
