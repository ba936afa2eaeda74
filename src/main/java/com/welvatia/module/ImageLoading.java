/*
 * Loading-screen UI built on BaseLoading. onCreate inflates the layout, shows the app name and
 * icon from intent extras, starts the animation loops and starts the first queued ad loader. A
 * Timer ticks every 500 ms off the UI thread and posts to a Handler that cycles five animation
 * frames. Once elapsed time reaches LOADADS_TIME seconds, it posts a stop that halts every loader
 * and closes the screen. A second Handler loop slides a two-character highlight across "Loading",
 * and the poster and ripple views report back through the listener callbacks.
 */
package com.welvatia.module;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavel.common.uimodule.PrivacyPolicyTextView;
import com.lantavel.common.uimodule.WaveRippleView;
import com.lantavel.common.utilsmodule.AppUtils;
import com.sms.common.loading.view.LoadingPosterView;

import java.util.Timer;
import java.util.TimerTask;

public class ImageLoading extends BaseLoading implements LoadingPosterView.LoadingPosterViewListener {

    /**
     * Message codes for mHandler: the timer posts the first two, and the highlight loop reposts
     * the third.
     */
    private static final int MSG_SHOWGIF = 100;
    private static final int MSG_STOPAD = 101;
    private static final int MSG_LOADING_TEXT_HIGH_LIGHT = 102;
    private ImageView mShowGifIv;
    private ImageView mAppIconIv;
    private TextView mAppTitleTv;
    private TextView mLoadingTv;
    private String mAppTitle;
    protected FrameLayout mFullAdsLayout;
    private LoadingPosterView mLoadingPosterView; 
    private WaveRippleView mWaveRippleView; 
    private RelativeLayout mLoadingViewGroup; 

    /**
     * Timeout in seconds, compared with mCurrentTime, which grows by 0.5 per 500 ms tick.
     */
    protected int LOADADS_TIME = 8;
    private int mImageNumber = 0;
    private float mCurrentTime = 0;
    private int[] mGifId = { R.drawable.loading_animation_01, R.drawable.loading_animation_02, R.drawable.loading_animation_03, R.drawable.loading_animation_04,
            R.drawable.loading_animation_05 };
    private int mAppIconId = 0;
    protected boolean mTimerOver = false;

    private SpannableStringBuilder mLoadingStringBuilder;
    private ForegroundColorSpan mForegroundColorSpan;
    private int mCurrentHighLightIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imgae_loading);

        // Set by BaseAdsLoadingActivity before its super.onCreate call; iconId 0 means no icon was
        // found, and the icon view is left untouched.
        mAppTitle = getIntent().getStringExtra("appName");
        mAppIconId = getIntent().getIntExtra("iconId", 0);

        mShowGifIv = (ImageView) findViewById(R.id.show_gif_iv);
        mAppIconIv = (ImageView) findViewById(R.id.icon_iv);
        mAppTitleTv = (TextView) findViewById(R.id.message_tv);
        mLoadingTv = (TextView) findViewById(R.id.loading_message);
        mAppTitleTv.setText(mAppTitle);

        mLoadingPosterView = (LoadingPosterView) findViewById(R.id.loading_poster);
        mWaveRippleView = (WaveRippleView) findViewById(R.id.wave_ripple);
        mLoadingViewGroup = (RelativeLayout) findViewById(R.id.loading_viewgroup);
        mFullAdsLayout = (FrameLayout) findViewById(R.id.full_ads_layout);
        mLoadingPosterView.setLoadingPosterViewListener(this);

        PrivacyPolicyTextView privacyPolicyTextView = (PrivacyPolicyTextView) findViewById(R.id.privacy_policy);
        String privacyPolicyUrl = AppUtils.getValueFromMetaData(this,"PRIVACY_POLICY_URL","");
        privacyPolicyTextView.init(privacyPolicyUrl);

        if (mAppIconId != 0) {
            Drawable drawable = getResources().getDrawable(mAppIconId);
            try{
                // View.setAlpha(float) exists only from API 11; catching Error lets the drawable
                // still be set on devices without it.
                mAppIconIv.setAlpha(0.8f);
            } catch (Error e){
                e.printStackTrace();
            }
            mAppIconIv.setImageDrawable(drawable);
        }
        init();
        // Starts loader 0 directly; later loaders start only when one fails, through
        // BaseLoading.adsError, which continues from index 1.
        if (mAdsListenerList.size() > 0){
            mAdsListenerList.get(0).setAdsListener(this);
            mAdsListenerList.get(0).adsStart();
            mAdsIndex = 1;
        }
    }

    private void init() {
        mNeedCallFinish = true;
        mTimerOver = false;
        mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == MSG_SHOWGIF) {
                    showGif();
                } else if (msg.what == MSG_STOPAD) {
                    stopAd();
                } else if (msg.what == MSG_LOADING_TEXT_HIGH_LIGHT) {
                    updateLoadingTextHighLight();
                }
                super.handleMessage(msg);
            };
        };
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mHandler != null) {
                    Message msg = new Message();
                    msg.what = MSG_SHOWGIF;
                    mHandler.sendMessage(msg);
                    mImageNumber++;
                    mCurrentTime += 0.5;
                }
                // With LOADADS_TIME 8, the 16th tick brings mCurrentTime to 8.0, about 7.5 s after
                // the first tick at time 0, and posts the stop; mTimerOver keeps later ticks from
                // posting it again.
                if (mTimerOver == false && mCurrentTime >= LOADADS_TIME) {
                    if (mHandler != null) {
                        Message msg = new Message();
                        msg.what = MSG_STOPAD;
                        mHandler.sendMessage(msg);
                        mTimerOver = true;
                    }
                }
            }
        };
        // The first run is immediate, then every 500 ms; BaseLoading.stop cancels the timer on ad
        // load, close or destroy.
        mTimer.schedule(mTimerTask, 0, 500);
        mLoadingStringBuilder = new SpannableStringBuilder("Loading");
        mForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_loading_text_high_light));
        mHandler.sendEmptyMessage(MSG_LOADING_TEXT_HIGH_LIGHT);

    }

    protected void showLoadingPoster(boolean isPay,String adsType) {   
        mLoadingPosterView.checkBuy(isPay);
        mLoadingPosterView.setAdsType(adsType);
        mLoadingPosterView.showLoadingPoster();
    }

    protected void setWaveRipple(float maxRadius,int color) {
        mWaveRippleView.setMaxRadius(maxRadius);
        mWaveRippleView.setColor(color); 
    }
    /**
     * Removes the poster, ripple and background and shrinks the text sizes to 14sp and 12sp.
     */
    protected void changeLoadingLayoutForAmNativeAds() {
        mLoadingViewGroup.setBackgroundDrawable(null);
        mLoadingPosterView.setVisibility(View.GONE);
        mWaveRippleView.setVisibility(View.GONE);
        mAppTitleTv.setTextSize(14);
        mLoadingTv.setTextSize(12);
    }

    private void updateLoadingTextHighLight() {
        // setSpan on a span already attached moves it instead of adding another. For "Loading" (7
        // chars) the index runs 0 to 5, where the span covers "ng", and the next step wraps it
        // back to 0.
        mLoadingStringBuilder.setSpan(mForegroundColorSpan, mCurrentHighLightIndex, mCurrentHighLightIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mCurrentHighLightIndex >= mLoadingStringBuilder.length() -2) {
            mCurrentHighLightIndex = 0;
        } else {
            mCurrentHighLightIndex++;
        }
        mLoadingTv.setText(mLoadingStringBuilder);

        // Reschedules itself, so the loop keeps running until onDestroy removes the message.
        mHandler.sendEmptyMessageDelayed(MSG_LOADING_TEXT_HIGH_LIGHT, 200);
    }

    /**
     * Stops every loader, not just the running one, then closes through adsClose and exitAds.
     */
    private void stopAd() {
        for (int i = 0;i < mAdsListenerList.size();i++) {
            mAdsListenerList.get(i).adsStop();
        }
        adsClose();
    }

    private void showGif() {
        // The timer thread increments mImageNumber after posting, so the frame shown is the count
        // when the message is handled, modulo the five frames.
        mShowGifIv.setImageResource(mGifId[mImageNumber % 5]);
    }

    @Override
    public void showLoadingPosterSuccess() {
        // The ripple is centred at 7/8 of the width and 2/3 of the height: a 1080x1920 screen
        // gives (945, 1280).
        int x = getResources().getDisplayMetrics().widthPixels * 7 / 8;
        int y = getResources().getDisplayMetrics().heightPixels *2/3; 
        mWaveRippleView.setCircleCenterPoint(x, y);
        mWaveRippleView.start();
           
    }

    @Override
    public void showLoadingPosterFail() {
        // Shows a bundled image in place of the poster that failed to load.
        mLoadingPosterView.setImageResource(R.drawable.loading_img_bg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MSG_LOADING_TEXT_HIGH_LIGHT);

        // Releases the poster and ripple views and drops their references, so they no longer hold
        // their drawables.
        if (mLoadingPosterView != null) {
            mLoadingPosterView.release();
            mLoadingPosterView.setBackgroundDrawable(null);
            mLoadingPosterView = null;
        }
        if (mWaveRippleView!=null) {
            mWaveRippleView.stop();
            mWaveRippleView.setBackgroundDrawable(null);
            mWaveRippleView = null;
        }
    }
}
