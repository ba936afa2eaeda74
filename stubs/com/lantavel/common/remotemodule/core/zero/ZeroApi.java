// Stand-in for the zero ad service: it serves the ad that putAds put in for a type, as the
// service's console would, and none to a paying user.
package com.lantavel.common.remotemodule.core.zero;

import com.lantavel.common.remotemodule.core.zero.data.ZeroAdsInfo;

import java.util.HashMap;

public class ZeroApi {
    private static final HashMap<String, ZeroAdsInfo> sAds = new HashMap<String, ZeroAdsInfo>();

    public static synchronized void putAds(String adsType, ZeroAdsInfo info) {
        sAds.put(adsType, info);
    }

    public static synchronized ZeroAdsInfo getAds(int userDay, String adsType, boolean isBuy, String theme, int count) {
        return isBuy ? null : sAds.get(adsType);
    }
}
