/*
 * Checks FontSet's bubble font and font size under Robolectric. setUp copies a TrueType font from
 * the test machine to a temp file so there is a real path to load, then resets the singleton and
 * gives it the test application. applyFont must update FontSet's path and typeface and
 * CalligraphyConfig's default path. A new instance must reload the stored path, and an empty,
 * "default" or missing path must give sans-serif.
 */
package com.uk.co.chrisjenx.calligraphy;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;

import com.sms.common.fontpickermodule.FontUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FontSetTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Typeface sans = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    private String font;

    /** FontSet outlives a test's application: start a new one. */
    @Before
    public void setUp() throws Exception {
        File file = File.createTempFile("font", ".ttf");
        file.deleteOnExit();
        // The source font must exist on the machine running the tests; REPLACE_EXISTING lets the
        // copy overwrite the empty file that createTempFile made.
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), file.toPath(), REPLACE_EXISTING);
        font = file.getPath();
        ReflectionHelpers.setStaticField(FontSet.class, "sInstance", null);
        FontSet.setmContext(app);
    }

    private Typeface bubble() {
        return FontSet.get().getFont(FontSet.BUBBLE_FONT);
    }

    @Test
    public void bubbleFontLoadsFromItsFileAndBecomesTheDefaultFontPath() {
        FontSet.get().applyFont(FontSet.BUBBLE_FONT, font);
        assertEquals(font, FontSet.get().getFontPath(FontSet.BUBBLE_FONT));
        assertEquals(FontUtils.getFont(app, font), bubble());
        assertEquals(font, CalligraphyConfig.get().getFontPath());
    }

    @Test
    public void storedFontReloadsAndDefaultOrBadPathsFallBackToSansSerif() {
        FontSet.get().applyFont(FontSet.BUBBLE_FONT, font);
        // Dropping the instance makes get() read the stored path again, which shows that applyFont
        // saved it.
        ReflectionHelpers.setStaticField(FontSet.class, "sInstance", null);
        assertEquals(FontUtils.getFont(app, font), bubble());
        for (String path : new String[] {"", "default", font + ".gone"}) {
            FontSet.get().applyFont(FontSet.BUBBLE_FONT, path);
            assertEquals(sans, bubble());
            // An empty path or "default" leaves CalligraphyConfig on the earlier font, while a
            // missing file's path is still passed to it even though the typeface falls back to
            // sans-serif.
            assertEquals(path.endsWith("gone") ? path : font, CalligraphyConfig.get().getFontPath());
        }
    }

    @Test
    public void fontSizeIsUnsetUntilAppliedThenScalesTheConfiguration() {
        // -1 marks a size that was never applied; once 1.3 is applied it is both kept and set as
        // the resources' fontScale.
        assertEquals(-1f, FontSet.get().getFontSize(), 0f);
        FontSet.get().applyFontSize(1.3f);
        assertEquals(1.3f, FontSet.get().getFontSize(), 0f);
        assertEquals(1.3f, app.getResources().getConfiguration().fontScale, 0f);
    }
}
