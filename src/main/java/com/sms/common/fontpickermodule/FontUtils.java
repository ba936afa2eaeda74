package com.sms.common.fontpickermodule;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.File;

/**
 * Loads the fonts the user picked.
 */
public class FontUtils {

    /**
     * The font in the file at path; null for no path, "default", or a file that won't load.
     */
    public static Typeface getFont(Context context, String path) {
        if (TextUtils.isEmpty(path) || "default".equals(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            return Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
