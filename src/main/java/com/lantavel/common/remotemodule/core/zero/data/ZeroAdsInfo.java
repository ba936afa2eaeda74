package com.lantavel.common.remotemodule.core.zero.data;

/**
 * One ad from the zero ad interface.
 */
public class ZeroAdsInfo {
    public String mImgUrl;
    public String mAdsUrl;
    public String mAdsPkg;
}
