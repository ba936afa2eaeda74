/*
 * Full-screen splash that shows an icon, a name and a spinner, then finishes itself after
 * LOADING_TIME, 6000 ms. onCreate hides the system bars, inflates the layout, binds the views and
 * starts a one-shot Timer. onWindowFocusChanged reapplies immersive flags, and subclasses fill the
 * icon and name through setViewValue after onCreate has bound the views.
 */
package com.welvatia.module;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseSplashActivity extends Activity {

    private TextView mAppNameTextView;
    private ImageView mAppIconImageView;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private ProgressBar mProgressBar;
    private static int LOADING_TIME = 6000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, since Android accepts window features only before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        setContentView(R.layout.activity_splash);
        initView();
        startTimer();
    }

    private void initView() {
        mAppIconImageView = (ImageView) findViewById(R.id.app_icon);
        mAppNameTextView = (TextView) findViewById(R.id.app_name);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void startTimer() {
        // Captures the id of the thread running onCreate, the UI thread, so the task can tell
        // where it is running.
        final long id = Thread.currentThread().getId();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // On the Timer's own thread the check fails and the task reposts itself to the UI
                // thread. There the second run passes, hides the spinner and finishes.
                if (id == Thread.currentThread().getId()) {
                    mProgressBar.setVisibility(View.GONE);
                    finish();
                } else {
                    BaseSplashActivity.this.runOnUiThread(this);
                }
            }
        };
        mTimer.schedule(mTimerTask, LOADING_TIME);
    }

    protected void setViewValue(Drawable appIcon, String appName) {
        // Any exception is printed and swallowed, such as a NullPointerException when this is
        // called before initView has bound the views.
        try {
            mAppIconImageView.setImageDrawable(appIcon);
            mAppNameTextView.setText(appName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // KitKat gets the hide flags without IMMERSIVE_STICKY and only on focus gain. Lollipop and
        // later get sticky immersive mode and system bar background drawing on every focus change.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && hasFocus) {
            View decorView = this.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitLoadingProgress();
    }

    private void exitLoadingProgress() {
        // Cancels the pending finish if the activity is destroyed first; the timer field is not
        // cleared.
        if(mTimer != null){
            mTimer.cancel();
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
