/*
 * Exercises the loading poster of ImageLoading. An ad stored through ZeroApi under an ads type is
 * loaded into the poster by the image loader, a wave ripple is drawn, a click opens a store page,
 * and destroying the activity releases the poster. open() stores the ad, clears old listeners and
 * starts a new activity. show() requests the poster and polls until a drawable arrives. tearDown
 * destroys both the activity and the image loader, so the next test begins with the loader
 * uninitialised.
 */
package com.welvatia.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lantavel.common.remotemodule.core.network.RemoteInteractor;
import com.lantavel.common.remotemodule.core.zero.ZeroApi;
import com.lantavel.common.remotemodule.core.zero.data.ZeroAdsInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sms.common.loading.view.LoadingPosterView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingPosterViewTest {
    private static final String IMG = "drawable://" + R.drawable.loading_animation_01;
    private ActivityController<ImageLoading> mController;
    private ImageLoading mActivity;
    private LoadingPosterView mPoster;

    private ZeroAdsInfo open(String adsType, String imgUrl) {
        // Any earlier activity is torn down first, so a test may call open more than once.
        tearDown();
        ZeroAdsInfo ad = new ZeroAdsInfo();
        ad.mImgUrl = imgUrl;
        ad.mAdsPkg = "com.ad.app";
        ZeroApi.putAds(adsType, ad);
        ImageLoading.removeAllListener();
        mController = Robolectric.buildActivity(ImageLoading.class).setup();
        mActivity = mController.get();
        mPoster = mActivity.findViewById(R.id.loading_poster);
        return ad;
    }

    private void show(boolean isPay, String adsType) throws InterruptedException {
        mActivity.showLoadingPoster(isPay, adsType);
        // The image loader works on its own threads, so the loop has to really sleep between idles
        // until the loaded drawable is posted.
        for (int i = 0; i < 100 && mPoster.getDrawable() == null; i++) { // at most 5 s
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private ShadowCanvas drawRipple() {
        Canvas canvas = new Canvas();
        mActivity.findViewById(R.id.wave_ripple).draw(canvas);
        return shadowOf(canvas);
    }

    private String clickPoster() {
        mPoster.performClick();
        return shadowOf(mActivity.getApplication()).getNextStartedActivity().getDataString();
    }

    @After
    public void tearDown() {
        if (mController != null) mController.pause().stop().destroy();
        mController = null;
        // Destroying an initialised loader makes isInited() false again, which the no-poster test
        // checks.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    @Test
    public void adImageShowsAndRippleStarts() throws Exception {
        open("poster_ok", IMG);
        mActivity.setWaveRipple(100, 0xFF00FF00);
        show(false, "poster_ok");

        assertEquals(24, mPoster.getDrawable().getIntrinsicWidth()); // its 24 px image
        ShadowCanvas canvas = drawRipple();
        // The ripple centre is at 7/8 of 320 and 2/3 of 470, which comes to 280 and 313 px.
        assertEquals(320 * 7 / 8, canvas.getDrawnCircle(0).centerX, 0);
        assertEquals(470 * 2 / 3, canvas.getDrawnCircle(0).centerY, 0);
        // setWaveRipple: circles born 500 ms apart differ by a quarter of the max radius, in that colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        canvas = drawRipple();
        // With a maximum radius of 100, a quarter is 25 px between neighbouring circles.
        assertEquals(25, canvas.getDrawnCircle(2).radius - canvas.getDrawnCircle(1).radius, 0.01);
        // Masking with 0xFFFFFF compares only the colour and leaves out the alpha.
        assertEquals(0x00FF00, canvas.getDrawnCircle(2).paint.getColor() & 0xFFFFFF);
    }

    @Test
    public void noAdImageOrPayingUserPostsNothingFailedImageShowsPlaceholder() throws Exception {
        open("poster_paid", IMG);
        ZeroApi.putAds("poster_no_img", new ZeroAdsInfo());
        // Three cases that must post nothing: a type with no stored ad, an ad with no image URL,
        // and a paying user. In none of them is the image loader initialised.
        mActivity.showLoadingPoster(false, "poster_none");
        mActivity.showLoadingPoster(false, "poster_no_img");
        mActivity.showLoadingPoster(true, "poster_paid");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ImageLoader.getInstance().isInited());

        // An empty type means "loading_poster".
        open("loading_poster", "file:///no/such/poster.png");
        // The file does not exist, so the load fails: the poster shows loading_img_bg and no
        // ripple circle is drawn.
        show(false, "");
        assertEquals(R.drawable.loading_img_bg, shadowOf(mPoster.getDrawable()).getCreatedFromResId());
        assertFalse(drawRipple().hasDrawnCircle());
    }

    @Test
    public void clickOpensStorePageAndDestroyReleasesPoster() throws Exception {
        ZeroAdsInfo ad = open("poster_click", IMG);
        show(false, "poster_click");
        // Reflection reads the listener list so the test can see the poster join RemoteInteractor
        // here and leave it on destroy.
        List<?> listeners = ReflectionHelpers.getField(RemoteInteractor.getInstance(mActivity), "mListeners");
        assertTrue(listeners.contains(mPoster));

        // With no ad URL, the store link carries a URL-encoded referrer that names this app's
        // package as the source and the ads type as the medium.
        assertEquals("market://details?id=com.ad.app&referrer=utm_source%3Dcom.welvatia.module%26utm_medium%3Dposter_click",
                clickPoster());
        ad.mAdsUrl = "http://ad";
        // Once mAdsUrl is set, the link keeps only the package id and drops the referrer.
        assertEquals("market://details?id=com.ad.app", clickPoster());

        // A bitmap put in the memory cache lets the test see destroy empty the cache.
        ImageLoader.getInstance().getMemoryCache().put("k", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        mController.pause().stop().destroy();
        // Set to null so that tearDown does not destroy this activity a second time.
        mController = null;
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
        assertFalse(listeners.contains(mPoster));
    }

    @Test
    public void amNativeLayoutHidesPosterAndRippleShrinksText() {
        open("poster_unused", IMG);
        mActivity.changeLoadingLayoutForAmNativeAds();

        assertEquals(View.GONE, mPoster.getVisibility());
        assertEquals(View.GONE, mActivity.findViewById(R.id.wave_ripple).getVisibility());
        assertEquals(12, mActivity.<TextView>findViewById(R.id.loading_message).getTextSize(), 0.01); // sp = px
    }
}
