/*
 * Turns server JSON responses into lists of ThemeInfo or RemotePkgInfo for themes, wallpapers,
 * suggestions and drawer entries. Every public decoder follows the same path: reject null
 * arguments, fetch the top-level "data" array, clear the caller's list, then build one object per
 * array element and append it. A failure inside one element only drops that element and makes the
 * method return false, so a false result can still come with a partly filled list. Theme and
 * wallpaper decoding also ask SuggestInfoUtils whether each package is installed and mark the
 * entry matching the given in-use name.
 */
package com.lantavel.common.remotemodule.core.network;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;
import com.lantavel.common.remotemodule.core.data.ThemeInfo;
import com.lantavel.common.utilsmodule.SuggestInfoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteRawDecoder {

    private static final String TAG = RemoteRawDecoder.class.getSimpleName();

    /**
     * Several keys are "data": the top-level array in every response, and inside a suggest or
     * drawer entry a string copied to mData.
     */
    private static final String KEY_SUGGEST_LIST = "data";
    private static final String KEY_SUGGEST_IMG = "ad_img";
    private static final String KEY_SUGGEST_TITLE = "title";
    private static final String KEY_SUGGEST_DESC = "desc";
    private static final String KEY_SUGGEST_DATA = "data";
    private static final String KEY_SUGGEST_RANK = "rank";
    private static final String KEY_SUGGEST_URL = "ad_url";

    private static final String KEY_DRAWER_SUGGEST_LIST = "data";
    private static final String KEY_DRAWER_SUGGEST_IMG = "ad_img";
    private static final String KEY_DRAWER_SUGGEST_TITLE = "title";
    private static final String KEY_DRAWER_SUGGEST_PKG = "data";
    private static final String KEY_DRAWER_SUGGEST_URL = "ad_url";

    private static final String KEY_THEME_LIST = "data";
    private static final String KEY_THEME_PREVIEW_S = "smallpreview";
    private static final String KEY_THEME_PKG = "package";
    private static final String KEY_THEME_TITLE = "title";

    private static final String KEY_THEME_CONFIRM_DOWNLOAD = "tips";
    /**
     * A theme entry's "desc" value is read as a string that itself holds a JSON object with the
     * "tips", "viptheme" and "url" keys.
     */
    private static final String KEY_THEME_NOINSTALL_APK_FLAG = "desc";
    private static final String KEY_THEME_VIP_THEME = "viptheme";
    private static final String KEY_THEME_URL = "url";

    /**
     * Key names inside a wallpaper's package object; wallpaper decoding also looks for them as
     * substrings to decide whether to parse that field as JSON.
     */
    private static final String KEY_TEXT_COLOR = "color";

    private static final String KEY_ICON_COLOR = "iconcolor";

    private static final String KEY_BG_STYLE = "style";

    /**
     * Passes no context and no in-use name, so every entry's mUsed stays false and the installed
     * check receives a null context.
     */
    public static boolean decodeThemeListRaw(ArrayList<ThemeInfo> output,
                                             JSONObject raw) {
        return decodeThemeListRaw(output, raw, null, null);
    }

    /**
     * Returns false without touching output when output or raw is null or raw has no "data" array;
     * otherwise clears output and appends one ThemeInfo per decodable entry. Example: three
     * entries where the second lacks "package" give an output of two items and a false result.
     */
    public static boolean decodeThemeListRaw(ArrayList<ThemeInfo> output,
                                             JSONObject raw, Context context, String usedTheme) {
        boolean ret = true;

        if (null == output || null == raw) {
            Log.w(TAG, "decodeThemeListRaw output or input null !!");
            return false;
        }

        JSONArray list = null;
        try {
            list = raw.getJSONArray(KEY_THEME_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == list) {
            Log.w(TAG, "decode error: get theme list error !");
            return false;
        }

        // Clearing only after the array is found means an early false return leaves the caller's
        // previous list intact.
        output.clear();
        final int size = list.length();
        JSONObject themeRaw = null;
        for (int i = 0; i < size; ++i) {
            try {
                themeRaw = list.getJSONObject(i);
                if (null != themeRaw) {
                    ThemeInfo themeInfo = new ThemeInfo();
                    // Each getString throws when its key is missing, which sends the entry to the
                    // catch below so it is left out of output.
                    themeInfo.mName = themeRaw.getString(KEY_THEME_TITLE);
                    themeInfo.mPkgName = themeRaw.getString(KEY_THEME_PKG);
                    themeInfo.mPreviewSUrl = themeRaw.getString(KEY_THEME_PREVIEW_S);
                    themeInfo.mInstalled = SuggestInfoUtils.isApkInstalled(context, themeInfo.mPkgName);
                    // The "desc" key is required; an empty value skips the download fields, while
                    // a non-empty value must parse as JSON and contain all three keys or the whole
                    // entry is dropped.
                    String noInstallFlag = themeRaw.getString(KEY_THEME_NOINSTALL_APK_FLAG);
                    if(!TextUtils.isEmpty(noInstallFlag)){
                        JSONObject noInstall = new JSONObject(noInstallFlag);
                        themeInfo.mVipTheme = noInstall.getString(KEY_THEME_VIP_THEME);
                        themeInfo.mConfirmDownload = noInstall.getString(KEY_THEME_CONFIRM_DOWNLOAD);
                        themeInfo.mUrl = noInstall.getString(KEY_THEME_URL);
                    }
                    // With a null in-use name mUsed keeps its false default; otherwise only an
                    // entry whose package equals the name is marked used.
                    if (null != usedTheme) {
                        themeInfo.mUsed = usedTheme.equals(themeInfo.mPkgName);
                    }
                    output.add(themeInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
                Log.w(TAG, "decode error: get theme info values in theme index: " + i);
            } 
        }

        return ret;
    }

    /**
     * Same contract as decodeThemeListRaw, but entries carry no "desc" block and the "package"
     * value may be a JSON object carrying key styling.
     */
    public static boolean decodeWallpaperRaw(ArrayList<ThemeInfo> output,
                                             JSONObject raw, Context context, String usedName) {
        boolean ret = true;

        if (null == output || null == raw) {
            Log.w(TAG, "decodeThemeListRaw output or input null !!");
            return false;
        }

        JSONArray list = null;
        try {
            list = raw.getJSONArray(KEY_THEME_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == list) {
            Log.w(TAG, "decode error: get theme list error !");
            return false;
        }

        output.clear();
        final int size = list.length();
        JSONObject themeRaw = null;
        for (int i = 0; i < size; ++i) {
            try {
                themeRaw = list.getJSONObject(i);
                if (null != themeRaw) {
                    ThemeInfo themeInfo = new ThemeInfo();
                    themeInfo.mName = themeRaw.getString(KEY_THEME_TITLE);
                    themeInfo.mPreviewSUrl = themeRaw.getString(KEY_THEME_PREVIEW_S);
                    String pkg = themeRaw.getString(KEY_THEME_PKG);
                    // the package field is either a plain name or a JSON object with key style values
                    if (pkg.trim().startsWith("{")
                            && (pkg.contains(KEY_TEXT_COLOR) || pkg.contains(KEY_BG_STYLE) || pkg.contains(KEY_ICON_COLOR))) {
                        // An object string containing "color", "style" or "iconcolor" is parsed
                        // as JSON. If that parse throws, the entry is skipped.
                        JSONObject object = new JSONObject(pkg);
                        // Inside the object the package name comes from "pkg"; its absence throws
                        // and drops the entry.
                        themeInfo.mPkgName = object.getString("pkg");
                        if (object.has(KEY_TEXT_COLOR)) {
                            String color = object.getString(KEY_TEXT_COLOR);
                            // Color.parseColor accepts forms such as "#RRGGBB" or a color name and
                            // throws on anything else, which drops the entry; "#FF0000" gives
                            // 0xFFFF0000.
                            int colorInt = Color.parseColor(color);
                            if (colorInt != 0) {
                                themeInfo.mKeyTextColor = colorInt;
                            }
                        }
                        if (object.has(KEY_BG_STYLE)) {
                            String style = object.getString(KEY_BG_STYLE);
                            if (style != null && !TextUtils.isEmpty(style)) {
                                themeInfo.mKeyBgStyle = style;
                            }
                        }
                        if (object.has(KEY_ICON_COLOR)) {
                            String color = object.getString(KEY_ICON_COLOR);
                            int colorInt = Color.parseColor(color);
                            if (colorInt != 0) {
                                themeInfo.mIconColor = colorInt;
                            }
                        }
                    } else {
                        themeInfo.mPkgName = pkg;
                    }
                    // Install and in-use checks use the plain package name, even when it came from
                    // the JSON object.
                    themeInfo.mInstalled = SuggestInfoUtils.isApkInstalled(context, themeInfo.mPkgName);
                    if (null != usedName) {
                        themeInfo.mUsed = usedName.equals(themeInfo.mPkgName);
                    }
                    output.add(themeInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
                Log.w(TAG, "decode error: get theme info values in theme index: " + i);
            }
        }

        return ret;
    }

    /**
     * Decodes suggestion entries into RemotePkgInfo; all six keys are required per entry, but the
     * rank string goes through getIntVal, so an unparsable rank becomes 0 instead of dropping the
     * entry.
     */
    public static boolean decodeRemoteListRaw(ArrayList<RemotePkgInfo> output,
                                              JSONObject raw) {
        boolean ret = true;

        if (null == output || null == raw) {
            Log.w(TAG, "decodeRemoteListRaw output or input null !!");
            return false;
        }

        JSONArray list = null;
        try {
            list = raw.getJSONArray(KEY_SUGGEST_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == list) {
            Log.w(TAG, "decode error: get suggest list error !");
            return false;
        }

        output.clear();
        final int size = list.length();
        JSONObject remoteRaw = null;
        for (int i = 0; i < size; ++i) {
            try {
                remoteRaw = list.getJSONObject(i);
                if (null != remoteRaw) {
                    RemotePkgInfo remoteInfo = new RemotePkgInfo();
                    remoteInfo.mImgUrl = remoteRaw.getString(KEY_SUGGEST_IMG);
                    remoteInfo.mTitle = remoteRaw.getString(KEY_SUGGEST_TITLE);
                    remoteInfo.mDesc = remoteRaw.getString(KEY_SUGGEST_DESC);
                    remoteInfo.mData = remoteRaw.getString(KEY_SUGGEST_DATA);
                    remoteInfo.mAdUrl = remoteRaw.getString(KEY_SUGGEST_URL);
                    remoteInfo.mRank = getIntVal(remoteRaw.getString(KEY_SUGGEST_RANK), 0);
                    output.add(remoteInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
                Log.w(TAG, "decode error: get remote info values in suggest index: " + i);
            }
        }

        return ret;

    }

    /**
     * Drawer variant of decodeRemoteListRaw: four keys per entry, no description or rank, and no
     * logging on failure; the same false-return and keep-previous-list rules apply.
     */
    public static boolean decodeSmsDrawerRaw(ArrayList<RemotePkgInfo> output,
                                             JSONObject raw) {

        boolean ret = true;

        if (null == output || null == raw) {
            return false;
        }

        JSONArray list = null;
        try {
            list = raw.getJSONArray(KEY_DRAWER_SUGGEST_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == list) {
            return false;
        }

        output.clear();
        final int size = list.length();
        for (int i = 0; i < size; i++) {
            try {
                JSONObject smsDrawerRaw = list.getJSONObject(i);
                if (null != smsDrawerRaw) {
                    RemotePkgInfo remotePkgInfo = new RemotePkgInfo();
                    remotePkgInfo.mTitle = smsDrawerRaw.getString(KEY_DRAWER_SUGGEST_TITLE);
                    remotePkgInfo.mImgUrl = smsDrawerRaw.getString(KEY_DRAWER_SUGGEST_IMG);
                    remotePkgInfo.mData = smsDrawerRaw.getString(KEY_DRAWER_SUGGEST_PKG);
                    remotePkgInfo.mAdUrl = smsDrawerRaw.getString(KEY_DRAWER_SUGGEST_URL);
                    output.add(remotePkgInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        }

        return ret;
    }

    /**
     * Returns defal for null, empty or unparsable text. Integer.decode honours prefixes: "12"
     * gives 12, "0x10" gives 16, "010" gives 8 as octal, "-5" gives -5, and "abc" falls back to
     * defal.
     */
    private static int getIntVal(String str, int defal) {
        if (null != str && !TextUtils.isEmpty(str)) {
            try {
                defal = Integer.decode(str);
            } catch (Exception e) {
            }
        }
        return defal;
    }

}
