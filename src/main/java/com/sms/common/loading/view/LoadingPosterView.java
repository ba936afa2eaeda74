/*
 * Shows a startup poster image fetched as an ad and reports whether it appeared. After setAdsType
 * and checkBuy, showLoadingPoster registers this view with the remote interactor, asks the ad API
 * for one ad entry, and, if that entry has an image URL, passes the URL to the image loader with
 * this view as both target and loading listener. A completed load makes the view clickable and
 * signals success, while a failed load signals failure. A click sends the user to a rating or
 * install path for the ad's package. clear empties the image memory cache and unregisters, and
 * release also drops the listener.
 */
package com.sms.common.loading.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.lantavel.common.imageloader.module.ImageLoaderWrapper;
import com.lantavel.common.remotemodule.core.network.RemoteInteractor;
import com.lantavel.common.remotemodule.core.zero.ZeroApi;
import com.lantavel.common.remotemodule.core.zero.ZeroUtils;
import com.lantavel.common.remotemodule.core.zero.data.ZeroAdsInfo;
import com.lantavel.common.utilsmodule.AppUtils;
import com.lantavel.common.utilsmodule.SuggestInfoUtils;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class LoadingPosterView extends ImageView implements ImageLoadingListener ,View.OnClickListener, RemoteInteractor.RemoteResponseListener
{
    /**
     * Callback interface for LoadingPosterView listeners.
     ***************************************************************/
    public static interface LoadingPosterViewListener
    {
        /**显示启动海报成功*/
        public void showLoadingPosterSuccess();
        /**显示启动海报失败*/
        public void showLoadingPosterFail();
    }

    /**
     * Ad type used when setAdsType gets a null or empty value.
     */
    private final static String LOADING_POSTER_ZERO_TYPE = "loading_poster";
    /**
     * Theme name passed to the ad API with every request.
     */
    private final static String CURRENT_THEME = "loading_poster_default";

    /**
     * Ad entry from the last showLoadingPoster call; onClick reads its package and URL fields.
     */
    private ZeroAdsInfo mZeroAdsInfoBuffer = null;
    private LoadingPosterViewListener mLoadingPosterViewListener;

    /**
     * Stays null until setAdsType is called, so call setAdsType before showLoadingPoster.
     */
    private String mZeroAdsType;

    /**
     * Forwarded to the ad API as the buy flag; false until checkBuy is called.
     */
    private boolean mIsBuy;

    public LoadingPosterView(Context context)
    {
        super(context);
    }

    public LoadingPosterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LoadingPosterView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置LoadingPosterView监听器
     *
     * @param listener
     */
    public void setLoadingPosterViewListener(LoadingPosterViewListener listener)
    {
        mLoadingPosterViewListener = listener;
    }

    /**
     * 设置zero广告接口广告类型
     *
     * @param adsType
     */
    public void setAdsType(String adsType)
    {
        // For example, setAdsType("") and setAdsType(null) both select the loading_poster type.
        if (!TextUtils.isEmpty(adsType))
            mZeroAdsType = adsType;
        else
            mZeroAdsType = LOADING_POSTER_ZERO_TYPE;
    }

    public void checkBuy(Boolean isBuy)
    {
        mIsBuy = isBuy;
    }

    public void showLoadingPoster()
    {
        // Registers for remote responses; clear removes the registration, so pair each show with a
        // clear or release.
        RemoteInteractor.getInstance(getContext()).addListener(this);

        // The user-day value for this package, the ad type, the buy flag and the theme go to the
        // API, which is asked for one ad.
        mZeroAdsInfoBuffer = ZeroApi.getAds(AppUtils.getUserDay(getContext(), getContext().getPackageName()),
                mZeroAdsType, mIsBuy, CURRENT_THEME, 1);

        // With no ad or no image URL nothing is loaded and neither listener callback fires.
        if (null != mZeroAdsInfoBuffer && !TextUtils.isEmpty(mZeroAdsInfoBuffer.mImgUrl))
        {
            // This view is both the display target and the ImageLoadingListener, so the callbacks
            // below report this load.
            ImageLoaderWrapper.postDisplayTask(mZeroAdsInfoBuffer.mImgUrl, this, this, null);
        }
    }

    public void clear()
    {
        // Empties the whole shared image memory cache, not only this poster's bitmap.
        MemoryCache memoryCacheInstance = ImageLoaderWrapper.getMemoryCache();
        if (null != memoryCacheInstance)
            memoryCacheInstance.clear();
        RemoteInteractor.getInstance(getContext()).removeListener(this);
    }

    public void release()
    {
        clear();
        // After release no success or failure callback reaches the old listener.
        mLoadingPosterViewListener = null;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        // The fail reason is not passed on; the listener only learns that loading failed.
        if (null != mLoadingPosterViewListener)
            mLoadingPosterViewListener.showLoadingPosterFail();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // Success is reported only when a bitmap arrived and a target view exists; otherwise no
        // callback fires.
        if (null != loadedImage)
        {
            if (null != view)
            {
                // The click handler is attached only after the image shows, so a poster that never
                // loads cannot be clicked.
                view.setOnClickListener(this);

                if (null != mLoadingPosterViewListener)
                    mLoadingPosterViewListener.showLoadingPosterSuccess();
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {

    }

    @Override
    public void onClick(View v)
    {
        if (null != v)
        {
            // A non-empty ad URL leads to the rating path for the ad package; an empty one leads
            // to the install path, which also gets this app's package and the ad type.
            if (!TextUtils.isEmpty(mZeroAdsInfoBuffer.mAdsUrl))
            {
                SuggestInfoUtils.goToRateApk(getContext(), mZeroAdsInfoBuffer.mAdsPkg);
            } else
            {
                ZeroUtils.goToInstallApk(getContext(), mZeroAdsInfoBuffer.mAdsPkg, getContext().getPackageName(), mZeroAdsType);
            }
        }
    }

    /**
     * Remote responses are not used; the listener registration has no effect in this class.
     */
    @Override
    public void onResponse(String url, Object obj)
    {

    }

    @Override
    public void onCacheResponse(String url, Object obj)
    {

    }

    @Override
    public void onErrorResponse(String url, VolleyError error)
    {

    }
}
