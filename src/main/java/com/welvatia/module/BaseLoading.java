/*
 * Runs ad loaders in sequence from a static list. Each adsError call starts the loader at
 * mAdsIndex and advances the index, and once the list runs out the screen closes. Closing goes
 * through exitAds, which stops the timer, fires the static after-loading callback once and
 * finishes the activity once. Because the list and the callback are static, they are shared by
 * every instance and cleared in onDestroy.
 */
package com.welvatia.module;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adsbase.module.AdsBaseClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseLoading extends Activity implements AdsBaseClass.adsListener {
    protected Timer mTimer;
    protected TimerTask mTimerTask;
    protected Handler mHandler;
    protected static List<AdsBaseClass.loadingLisener> mAdsListenerList = new ArrayList<AdsBaseClass.loadingLisener>();

    /**
     * Index of the next loader to start on error; ImageLoading starts entry 0 itself and sets this
     * to 1.
     */
    protected int mAdsIndex = 0;
    /**
     * Makes repeated exitAds calls, such as a back press after the timeout, finish only once;
     * ImageLoading.init sets it back to true.
     */
    protected boolean mNeedCallFinish = true;
    public interface AfterLoadingListener {
        void afterDismissedAds();
    }

    /**
     * Static as well; exitAds calls it at most once and then clears it, and onDestroy clears it.
     */
    protected static AfterLoadingListener mAfterLoadingListener;

    private void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mHandler != null) {
            // Removes only messages whose what is 1; ImageLoading's message codes 100 to 102 are
            // not matched here.
            mHandler.removeMessages(1);
        }
    }

    protected void exitAds() {
        stop();
        if (mAfterLoadingListener != null) {
            mAfterLoadingListener.afterDismissedAds();
            mAfterLoadingListener = null;
        }
        if (mNeedCallFinish) {
            mNeedCallFinish = false;
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            adsClose();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void addListener(AdsBaseClass.loadingLisener listener) {
        if (mAdsListenerList != null) {
            mAdsListenerList.add(listener);
        }
    }

    public static void removeAllListener() {
        if (mAdsListenerList != null) {
            mAdsListenerList.clear();
        }
    }

    public static void setAfterLoadingListener(AfterLoadingListener l) {
        mAfterLoadingListener = l;
    }

    @Override
    public void adsLoad(ViewGroup viewGroup) {
        stop();
    }

    @Override
    public void adsError() {
        // With two loaders, onCreate starts loader 0 and sets the index to 1. The first error
        // starts loader 1 and sets it to 2, and the second error finds the size 2 not above 2 and
        // closes.
        if (mAdsListenerList.size() > mAdsIndex) {
            mAdsListenerList.get(mAdsIndex).setAdsListener(this);
            mAdsListenerList.get(mAdsIndex).adsStart();
            mAdsIndex++;
        } else {
            adsClose();
        }
    }

    @Override
    public void adsClose() {
        exitAds();
    }

    private void clean() {
        ViewGroup group = (ViewGroup) findViewById(R.id.loading_container);
        if (group != null) {
            group.setBackgroundDrawable(null);
        }

        ImageView imageView = (ImageView) findViewById(R.id.icon_iv);
        if (imageView != null) {
            imageView.setBackgroundDrawable(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
        clean();
        if (mAdsListenerList != null) {
            mAdsListenerList.clear();
        }
        mAfterLoadingListener = null;
    }
}
