package com.adsbase.module;

import android.view.ViewGroup;

/**
 * The contract between the loading screen and its ad loaders.
 */
public class AdsBaseClass {

    /**
     * What a loader reports back to the screen that started it.
     */
    public interface adsListener {
        void adsLoad(ViewGroup viewGroup);

        void adsError();

        void adsClose();
    }

    /**
     * One ad loader: the screen hands it a listener, then starts or stops it.
     */
    public interface loadingLisener {
        void setAdsListener(adsListener listener);

        void adsStart();

        void adsStop();
    }
}
