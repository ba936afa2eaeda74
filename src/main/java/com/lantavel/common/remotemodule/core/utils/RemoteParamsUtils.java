package com.lantavel.common.remotemodule.core.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The device parameters sent with remote requests and statistics.
 */
public class RemoteParamsUtils {

    /**
     * The Wi-Fi MAC address, which identifies the user; "" when Wi-Fi gives none.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * The SIM's country code, or the default locale's when there is no SIM.
     */
    public static String getCountry(Context context) {
        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tel == null ? null : tel.getSimCountryIso();
        return TextUtils.isEmpty(iso) ? Locale.getDefault().getCountry() : iso;
    }

    /**
     * The screen size in pixels, as "width*height".
     */
    public static String getDisplayInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }
}
