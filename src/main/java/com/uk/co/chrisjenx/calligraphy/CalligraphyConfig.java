/*
 * Holds the app-wide default font settings, built through Builder and kept in a static slot.
 * initDefault replaces the stored config. get returns it or, when none is set, builds one with no
 * font path and the fontPath attribute.
 */
package com.uk.co.chrisjenx.calligraphy;

/**
 * The app-wide default font: its path and the view attribute that can override it.
 */
public class CalligraphyConfig {
    private static CalligraphyConfig sInstance;

    private final String mFontPath;
    private final int mAttrId;

    private CalligraphyConfig(Builder builder) {
        mFontPath = builder.mFontPath;
        mAttrId = builder.mAttrId;
    }

    public static void initDefault(CalligraphyConfig config) {
        // Not synchronized. A later call replaces the earlier config, and passing null lets get
        // build the defaults again.
        sInstance = config;
    }

    public static CalligraphyConfig get() {
        if (sInstance == null) {
            sInstance = new Builder().build();
        }
        return sInstance;
    }

    public String getFontPath() {
        return mFontPath;
    }

    public int getAttrId() {
        return mAttrId;
    }

    public static class Builder {
        private String mFontPath;
        /**
         * The attribute read by default unless setFontAttrId changes it.
         */
        private int mAttrId = R.attr.fontPath;

        public Builder setDefaultFontPath(String fontPath) {
            mFontPath = fontPath;
            return this;
        }

        public Builder setFontAttrId(int attrId) {
            mAttrId = attrId;
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(this);
        }
    }
}
