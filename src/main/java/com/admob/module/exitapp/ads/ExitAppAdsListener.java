package com.admob.module.exitapp.ads;

import com.google.android.gms.ads.AdListener;

/**
 * An ad listener that knows which advanced style the exit ad is shown in.
 */
public class ExitAppAdsListener extends AdListener {
    protected final String mAdvanceStyle;

    public ExitAppAdsListener(String advanceStyle) {
        mAdvanceStyle = advanceStyle;
    }
}
