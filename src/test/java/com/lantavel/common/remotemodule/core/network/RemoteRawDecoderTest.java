/*
 * Tests the static decoders of RemoteRawDecoder on JSON built by the raw helper, which wraps
 * entries in a data array. Packages are installed in Robolectric's package manager so that the
 * theme and wallpaper decoders can mark installed entries. The str helper flattens a ThemeInfo
 * into one pipe-separated line for comparison. The tests cover theme lists with a JSON desc,
 * wallpapers with a plain or JSON package field, rank parsing in the remote list, the drawer list,
 * the skipping of bad entries, and the rules of the wallpaper JSON form.
 */
package com.lantavel.common.remotemodule.core.network;

import static com.lantavel.common.remotemodule.core.network.RemoteRawDecoder.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lantavel.common.remotemodule.core.data.RemotePkgInfo;
import com.lantavel.common.remotemodule.core.data.ThemeInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RemoteRawDecoderTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ArrayList<ThemeInfo> themes = new ArrayList<>();

    /**
     * Only the package name is set; a check by name finds the package as installed.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The server's {"data":[entries]}; org.json takes single quotes, and ` stands for an inner ". */
    private static JSONObject raw(String entries) throws Exception {
        // Example: raw("{'a':'{`b`:1}'}") parses as {'data':[{'a':'{\"b\":1}'}]}, so a field can
        // carry a JSON string inside single quotes.
        return new JSONObject("{'data':[" + entries.replace('`', '"') + "]}");
    }

    private static String str(ThemeInfo t) {
        // Colours print as hex through %x, so 0xFFFF0000 shows as ffff0000 and an unset colour as
        // 0. The last three values are the installed, used and internal flags.
        return String.format("%s|%s|%s|%s|%s|%s|%s|%x|%x|%b %b %b", t.mName, t.mPkgName, t.mPreviewSUrl, t.mVipTheme,
                t.mConfirmDownload, t.mUrl, t.mKeyBgStyle, t.mKeyTextColor, t.mIconColor, t.mInstalled, t.mUsed, t.mIsInternal);
    }

    @Test
    public void themeListReadsDescAndMarksInstalledAndUsedTheme() throws Exception {
        install("t.a");
        JSONObject raw = raw("{'title':'A','package':'t.a','smallpreview':'a','desc':'{`viptheme`:`1`,`tips`:`Get`,"
                + "`url`:`u`}'},{'title':'B','package':'t.b','smallpreview':'b','desc':''}");
        // t.a is installed and is also passed as the theme in use, so A is marked both installed
        // and used, while B is neither.
        assertTrue(decodeThemeListRaw(themes, raw, app, "t.a"));
        // The desc JSON fills mVipTheme from viptheme, mConfirmDownload from tips and mUrl from
        // url. B's empty desc leaves all three null.
        assertEquals("A|t.a|a|1|Get|u|null|0|0|true true false", str(themes.get(0)));
        assertEquals("B|t.b|b|null|null|null|null|0|0|false false false", str(themes.get(1)));

        // The two-argument overload decodes into the same list. Index 0 now has no flags set, so
        // the earlier entries do not remain ahead of the new ones.
        assertTrue(decodeThemeListRaw(themes, raw));
        assertEquals("A|t.a|a|1|Get|u|null|0|0|false false false", str(themes.get(0)));
    }

    @Test
    public void wallpaperReadsPlainOrJsonPackageThenInstalledAndUsed() throws Exception {
        install("w.a");
        install("w.b");
        assertTrue(decodeWallpaperRaw(themes, raw("{'title':'A','smallpreview':'a','package':'w.a'},"
                + "{'title':'B','smallpreview':'b','package':'{`pkg`:`w.b`,`color`:`#FF0000`,`style`:`dark`,"
                + "`iconcolor`:`#8000FF00`}'}"), app, "w.b"));
        assertEquals("A|w.a|a|null|null|null|null|0|0|true false false", str(themes.get(0)));
        ThemeInfo b = themes.get(1);
        // In the JSON form, pkg gives the package and style is kept as text. color and iconcolor
        // are parsed as colours: #FF0000 gets full alpha as ffff0000, and #8000FF00 keeps its own
        // alpha.
        assertEquals("B|w.b|b|null|null|null|dark|ffff0000|8000ff00|true true false", str(b));
        // An icon colour alone: "iconcolor" holds "color" and the name holds "style", yet neither key is there.
        // A plain name holding "color" is no JSON.
        assertTrue(decodeWallpaperRaw(themes, raw("{'title':'C','smallpreview':'c','package':'{`pkg`:`w.lifestyle`,"
                + "`iconcolor`:`#0000FF`}'},{'title':'D','smallpreview':'d','package':'w.colorful'}"), app, null));
        assertEquals("C|w.lifestyle|c|null|null|null|null|0|ff0000ff|false false false", str(themes.get(0)));
        assertEquals("D|w.colorful|d|null|null|null|null|0|0|false false false", str(themes.get(1)));

        b.mIsInternal = true;
        ThemeInfo copy = new ThemeInfo();
        // copyFrom carries every field that str prints, mIsInternal included.
        copy.copyFrom(b);
        assertEquals(str(b), str(copy));
    }

    @Test
    public void remoteListDecodesRankThroughIntegerDecodeAndDrawerReadsPackage() throws Exception {
        ArrayList<RemotePkgInfo> pkgs = new ArrayList<>(), drawer = new ArrayList<>();
        String entries = "", got = "";
        // Ranks go through Integer.decode. 10, hex 0x0A and #A all give 10, the leading zero of
        // 010 makes it octal 8, and bad or empty text gives 0.
        for (String rank : new String[] {"10", "0x0A", "#A", "010", "bad", ""}) {
            entries += ",{'ad_img':'i','title':'t','desc':'d','data':'p','ad_url':'u','rank':'" + rank + "'}";
        }
        // substring(1) drops the leading comma of the built list.
        assertTrue(decodeRemoteListRaw(pkgs, raw(entries.substring(1))));
        assertTrue(decodeSmsDrawerRaw(drawer, raw("{'ad_img':'i','title':'t','data':'p','ad_url':'u'}")));
        pkgs.addAll(drawer);
        for (RemotePkgInfo p : pkgs) {
            got += p.mRank + " " + p.mImgUrl + p.mTitle + p.mDesc + p.mData + p.mAdUrl + ",";
        }
        // The last entry is the drawer one; it has no desc field, so mDesc is null and prints as
        // "null".
        assertEquals("10 itdpu,10 itdpu,10 itdpu,8 itdpu,0 itdpu,0 itdpu,0 itnullpu,", got);
    }

    /**
     * Lets all four decoders, two of which take extra arguments, run through one loop.
     */
    interface Decoder {
        boolean decode(ArrayList out, JSONObject raw);
    }

    @Test
    public void badEntryIsSkippedAndMissingListLeavesOutputUntouched() throws Exception {
        String good = "{'title':'t','package':'p','smallpreview':'s','desc':'','ad_img':'i','data':'d','ad_url':'u','rank':'1'}";
        // Two good entries surround one that lacks most fields and one that is a number rather
        // than an object.
        JSONObject raw = raw(good + ",{'package':'p'},7," + good);
        Decoder[] decoders = {(out, r) -> decodeThemeListRaw(out, r, app, null),
                (out, r) -> decodeWallpaperRaw(out, r, app, null),
                RemoteRawDecoder::decodeRemoteListRaw, RemoteRawDecoder::decodeSmsDrawerRaw};
        for (Decoder d : decoders) {
            ArrayList<Object> out = new ArrayList<>();
            out.add("old");
            // This mix returns false, and out ends with two items, as many as there are good
            // entries.
            assertFalse(d.decode(out, raw));
            assertEquals(2, out.size());
            // A raw object with no data array, a null raw object and a null list all return false
            // and leave out at its two items.
            assertFalse(d.decode(out, new JSONObject("{'list':[]}")));
            assertFalse(d.decode(out, null));
            assertFalse(d.decode(null, raw));
            assertEquals(2, out.size());
        }
    }

    @Test
    public void wallpaperJsonFormNeedsPkgAndParsableColoursAndKeepsAnEmptyStyleNull() throws Exception {
        String w = ",{'title':'W','smallpreview':'s','package':'{`%s`:`%s`,`%s`:`%s`}'}", all = "";
        // Each string splits into key, value, key, value, and the last value may be empty. The
        // four cases are: no pkg, an unparsable colour, an unparsable icon colour, and a valid pkg
        // with an empty style.
        for (String kv : new String[] {"color #FF0000 a b", "pkg a color red-ish", "pkg b iconcolor x", "pkg c style "}) {
            all += String.format(w, (Object[]) kv.split(" ", 4));
        }
        // Only the fourth entry, package c, is kept, and the decoder returns false because the
        // others were rejected.
        assertFalse(decodeWallpaperRaw(themes, raw(all.substring(1)), app, null));
        assertEquals(1, themes.size());
        // The empty style stays null rather than becoming an empty string.
        assertEquals("W|c|s|null|null|null|null|0|0|false false false", str(themes.get(0)));
    }
}
