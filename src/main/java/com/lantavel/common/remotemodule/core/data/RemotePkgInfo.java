package com.lantavel.common.remotemodule.core.data;

/**
 * Plain holder for one suggested package entry; the decoders fill the fields directly.
 */
public class RemotePkgInfo {
    public String mImgUrl;
    public String mTitle;
    public String mDesc;
    public String mData;
    public String mAdUrl;
    public int mRank;
}
