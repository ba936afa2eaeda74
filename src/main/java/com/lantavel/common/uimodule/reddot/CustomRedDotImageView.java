/*
 * A red-dot view whose visibility is remembered in the default SharedPreferences under a key built
 * from a caller's string and the app's version code. updateRedDotShow sets the key and then shows
 * or hides the dot from the stored flag. A key that was never written reads as shown, so each dot
 * appears until it is set to false. A new version code gives a new key, so the dot shows again.
 */
package com.lantavel.common.uimodule.reddot;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;

public class CustomRedDotImageView extends RedDotView {

    private String mKeyShowRedDot;

    public CustomRedDotImageView(Context context) {
        super(context, null);
    }

    public CustomRedDotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateRedDotShow(String showRedDotKey) {
        setShowRedDotKey(showRedDotKey);
        setRedDotEnable(getIsShowRedDot());
    }

    public void setPaddingLeft(int leftPadding) {
        this.setPadding(leftPadding, 0, 0, 0);
    }

    private void setShowRedDotKey(String keyShowRedDot) {
        // Example: "news" with version code 12 gives "news-12"; if the lookup fails the suffix is
        // -1.
        this.mKeyShowRedDot = keyShowRedDot + '-' + getVersionCode(getContext());
    }

    public void setIsShowRedDot(boolean isShowRedDot) {
        // Without a key (updateRedDotShow never called), nothing is stored.
        if (!TextUtils.isEmpty(mKeyShowRedDot)) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(mKeyShowRedDot, isShowRedDot);
            // commit writes synchronously, so a getIsShowRedDot call right after sees the new
            // value.
            editor.commit();
        }
    }

    private boolean getIsShowRedDot() {
        boolean showRedDot = false;
        if (!TextUtils.isEmpty(mKeyShowRedDot)) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
            // Defaults to true, so a dot is shown until it has been explicitly stored as false.
            showRedDot = pref.getBoolean(mKeyShowRedDot, true);
        }
        return showRedDot;
    }

    private int getVersionCode(Context context) {
        // Stays -1 when the package lookup throws.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
