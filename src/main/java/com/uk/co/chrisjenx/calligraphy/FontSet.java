/*
 * Process-wide singleton that stores the user's bubble font path and font scale in private shared
 * preferences and applies them. The static context must be set before the first get(), because the
 * constructor opens the preferences and loads the bubble typeface through it. applyFont and
 * applyFontSize first persist the value, then push it on: the path to the global default-font
 * config, the scale to the resources' configuration. getFont falls back to a plain sans-serif
 * typeface when no bubble font is loaded.
 */
package com.uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.sms.common.fontpickermodule.FontUtils;

public class  FontSet
{
    public static final String BUBBLE_FONT = "bubble_font";
    public static final String FONT_SIZE = "font_size";
    /**
     * Shared by every call; the singleton's preferences and typefaces are built from whatever
     * context is set here first.
     */
    private static Context mContext;
    private SharedPreferences mPref;
    private static FontSet sInstance;

    private static final String FONT_CONFIG = "font_config";
    private Typeface mBubbleFont;
    private Typeface mDefaultFont;

    public static void setmContext(Context mContext) {
        FontSet.mContext = mContext;
    }

    /**
     * Created lazily on first use, so preferences are read only once.
     */
    public static FontSet get() {
        if (sInstance ==null) {
            synchronized (FontSet.class) {
                if (sInstance==null)
                    sInstance = new FontSet();
            }
        }
        return sInstance;
    }

    private FontSet()
    {
        mPref = mContext.getSharedPreferences(FONT_CONFIG, Context.MODE_PRIVATE);
        loadFontSet();
    }

    private void loadFontSet()
    {
        // 获取系统默认字体
        mDefaultFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        // With no saved path, a null path goes to the font loader.
        mBubbleFont = FontUtils.getFont(mContext, getFontPath(BUBBLE_FONT));
    }

    public void applyFont(String element, String fullName)
    {
        // The name is always stored under the bubble-font key, whatever element is passed.
        saveFontPath(fullName);
        // Only the bubble element reloads the cached typeface; other elements keep the old one.
        if (BUBBLE_FONT.equals(element))
            mBubbleFont = FontUtils.getFont(mContext, getFontPath(BUBBLE_FONT));
        setFontTypeface();//设置全局字体
    }

    public void applyFontSize(float fontSize)
    {
        saveFontSize(fontSize);
        setFontSize();
    }

    /**
     * 获取当前应用字体
     *
     * @param element
     * @return
     */
    public Typeface getFont(String element)
    {
        // Only the bubble element has its own typeface; every other element gets the default.
        Typeface t = getFontInternal(element);
        if (t != null)
        {
            return t;
        } else
        {
            return mDefaultFont;
        }
    }

    /**
     * 获取当前字体路径
     * @param element
     * @return
     */
    public String getFontPath(String element)
    {
        // Returns null when nothing was saved for that element.
        return mPref.getString(element, null);
    }

    private Typeface getFontInternal(String element)
    {
        if (BUBBLE_FONT.equals(element))
        {
            return mBubbleFont;
        }
        return null;
    }

    private void saveFontPath(String fullName)
    {
        // commit writes synchronously, so a later read sees the new path.
        mPref.edit().putString(BUBBLE_FONT, fullName).commit();
    }

    private void saveFontSize(float fontSize)
    {
        mPref.edit().putFloat(FONT_SIZE, fontSize).commit();
    }

    public float getFontSize()
    {
        // -1 means no size was ever saved.
        return mPref.getFloat(FONT_SIZE, -1);
    }

    public void setFontSize() {
        // Skipped when unset, leaving the system font scale unchanged.
        if (-1 !=getFontSize()) {
            Resources resources = mContext.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            // For example, a saved 1.3 makes text draw at 1.3 times its normal size once the
            // configuration is pushed.
            config.fontScale = getFontSize();
            resources.updateConfiguration(config, dm);
        }
    }

    public void setFontTypeface()
    {
        String fontPath = FontSet.get().getFontPath(FontSet.BUBBLE_FONT);// for bubble
        // A null, empty or "default" path leaves the global font config as it was.
        if (!TextUtils.isEmpty(fontPath) && !TextUtils.equals("default", fontPath))
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath(fontPath).setFontAttrId(R.attr.fontPath).build());
    }
}
