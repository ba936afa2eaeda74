/*
 * Checks BaseSplashActivity through HostSplash, a subclass that sets an icon and a name in
 * onCreate. One splash stays alive: it must show the icon, the name and a visible progress bar,
 * then finish after a few seconds with the progress bar hidden. A second splash is destroyed at
 * once and must never finish.
 */
package com.welvatia.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseSplashActivityTest {
    static final Drawable ICON = new ColorDrawable(0xFF009688);

    /** A host app's splash screen. */
    public static class HostSplash extends BaseSplashActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setViewValue(ICON, "Host App");
        }
    }

    @Test
    public void splashShowsIconAndNameThenFinishesAfterSixSecondsButNotOnceDestroyed() throws InterruptedException {
        HostSplash splash = Robolectric.buildActivity(HostSplash.class).setup().get();
        ActivityController<HostSplash> destroyed = Robolectric.buildActivity(HostSplash.class).setup();
        assertSame(ICON, ((ImageView) splash.findViewById(R.id.app_icon)).getDrawable());
        assertEquals("Host App", ((TextView) splash.findViewById(R.id.app_name)).getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress).getVisibility());
        destroyed.pause().stop().destroy();

        // Polls for up to 90 steps of 100 ms, 9 s of real time, and idles the main looper after
        // each sleep so anything posted to it runs.
        for (int i = 0; i < 90 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // Finishing within the first 45 steps, 4.5 s, fails the test, so the close must come
            // between 4.5 and 9 s.
            assertFalse("finished before 4.5 s", i < 45 && splash.isFinishing());
        }
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.progress).getVisibility());
        // The splash destroyed before the delay ran out must not finish later.
        assertFalse(destroyed.get().isFinishing());
    }
}
