/*
 * Holds one theme or wallpaper entry: identifying strings, download details, install and in-use
 * flags, and optional key text color, key background style and icon color. Decoders fill the
 * public fields directly, and copyFrom lets one holder take over another entry's values.
 */
package com.lantavel.common.remotemodule.core.data;

public class ThemeInfo {
    public String mPreviewSUrl ;
    public String mPkgName ;
    public String mName ;

    // maybe NULL
    public String mConfirmDownload ;
    public String mVipTheme ;
    public String mUrl ;

    public boolean mInstalled ;
    public boolean mUsed ;

    public boolean mIsInternal;
    
    public int mKeyTextColor;
    public String mKeyBgStyle;
    public int mIconColor;

    public ThemeInfo(){
        this(null, null, null);
    }

    /**
     * Sets the three identifying strings and resets flags and styling to false, 0 and null; the
     * download fields stay null unless the six-argument constructor sets them.
     */
    public ThemeInfo(String previewSUrl, String pkgName, String name){
        mPreviewSUrl = previewSUrl;
        mPkgName = pkgName;
        mName = name;
        mInstalled = false;
        mUsed = false;
        mIsInternal = false;
        mKeyTextColor = 0;
        mKeyBgStyle = null;
        mIconColor = 0;
    }

    public ThemeInfo(String previewSUrl, String pkgName, String name,
            String confirmDownload, String vipTheme, String url){
        this(previewSUrl, pkgName, name);
        mConfirmDownload = confirmDownload;
        mVipTheme = vipTheme;
        mUrl = url;
    }

    /**
     * Overwrites every field with the other entry's values; a null argument throws
     * NullPointerException.
     */
    public void copyFrom(ThemeInfo info) {
        mPreviewSUrl = info.mPreviewSUrl ;
        mPkgName = info.mPkgName ;
        mName = info.mName ;
        mConfirmDownload = info.mConfirmDownload ;
        mVipTheme = info.mVipTheme ;
        mUrl = info.mUrl ;
        mInstalled = info.mInstalled;
        mUsed = info.mUsed;
        mIsInternal = info.mIsInternal;
        
        mKeyTextColor = info.mKeyTextColor;
        mKeyBgStyle = info.mKeyBgStyle;
        mIconColor = info.mIconColor;
    }
    
    @Override
    public String toString() {
        return "name: " + mName + ", pkg: " + mPkgName + ", previewSUrl: " + mPreviewSUrl
                 + ", install: " + mInstalled + ", used: " + mUsed + ", isInternal: " + mIsInternal;
    }
}
