/*
 * Holds fixed lists of package names for font, sound, emoji plugin and sticker add-ons, plus one
 * shared instance with two cached package lists. The static theme and sticker checks look up a
 * named drawable in the given package through AccessResUtils and treat any id above zero as
 * installed. The shared instance is built at class load. destroyPackageManager drops it, after
 * which getInstance builds a fresh one, while release only empties and nulls the cached lists of
 * the current instance.
 */
package com.lantavel.common.remotemodule.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lantavel.common.utilsmodule.AccessResUtils;

import java.util.List;

public class InstalledPackageManager {

	/**
	 * These arrays are public and not final, so any caller can replace them or change their
	 * entries.
	 */
	public static String[] FONT_PKG_LIST = {
			"com.monotype.android.font",
			"com.crazygame.keyboard.font"
	};
	
	public static String[] SOUND_APP_PKG_LIST = {
			"com.lantavel.application.sound.sounddownload"
	};

	/**
	 * Empty, so a loop over this array or YAN_TEXT_PKG_LIST matches no package.
	 */
	public static String[] ART_EMOJI_PKG_LIST = {};
	
	public static String[] YAN_TEXT_PKG_LIST = {};

	public static String[] EMOJI_PLUGIN_PKG_LIST = {
			"com.crazygame.emojiplugin.twemoji",
			"com.crazygame.emojiplugin.samemoji",
			"com.crazygame.emojiplugin.emojione",
			"com.crazygame.emojiplugin.os7emoji",
			"com.crazygame.emojiplugin.newemojione",
			"com.crazygame.emojiplugin.newtwemoji",
			"com.monotype.android.font.myemoji",
			"com.mms.emojiplugin.cuteemoji",
			"com.emojiplugin.coloremoji.emojione",
			"com.emojiplugin.coloremoji.twemoji",
			"com.emojiplugin.coloremoji.googleemoji",
			"com.emojiplugin.coloremoji.samsungemoji",
			"com.emojiplugin.coloremoji.twitter",
			"com.hevdata.emojione",
			"com.hevdata.facebookemoji",
			"com.hevdata.googleemoji",
			"com.hevdata.htcemoji",
			"com.hevdata.lgemoji",
			"com.hevdata.microsoftemoji",
			"com.hevdata.mozillaemoji",
			"com.hevdata.samsungemoji",
			"com.hevdata.twemoji",
			"com.hevdata.coloremoji10",
			"com.hevdata.coloremoji9",
			"com.hevdata.coloremoji6",
			"com.hevdata.emojidex",
			"com.hevdata.whatsappemoji",
			"com.hevdata.androido",
			"com.hevdata.anineemoji",
			"com.lantavel.emojiplugin.emojione",
			"com.lantavel.emojiplugin.twemoji",
			"com.lantavel.emojiplugin.samemoji",

	};

	public static String[] STICKER_PKG_LIST = {
			"com.sticker.plugin.bunny",
			"com.sticker.plugin.dango",
			"com.sticker.plugin.exaggeration",
			"com.sticker.plugin.flat",
			"com.sticker.plugin.football",
			"com.sticker.plugin.neo",
			"com.sticker.plugin.newyear",
			"com.sticker.plugin.pandanewyear",
			"com.sticker.plugin.panda",
			"com.sticker.plugin.pinkemoji",
			"com.sticker.plugin.santa",
			"com.sticker.plugin.twittersticker",
			"com.sticker.plugin.unclegif",
			"com.sticker.plugin.uncle",
			"com.sticker.plugin.valentines",
	};

	private static InstalledPackageManager mIPM = new InstalledPackageManager();

	private List<PackageInfo>		mPackageInfoList;
	private List<ApplicationInfo>	mApplicationInfoList;

	/**
	 * Returns the instance built at class load; the null check only creates a new one after
	 * destroyPackageManager has cleared it.
	 */
	public static InstalledPackageManager getInstance() {
		if (mIPM == null) {
			mIPM = new InstalledPackageManager();
		}

		return mIPM;
	}

	public static boolean isInstalledTheme(Context context, String packagename) {
		// A theme package is recognised by its preview drawable
		int previewResId = AccessResUtils.getResId(context, "preview_img", "drawable", packagename);
		// Only a result above zero counts as installed, so a result of 0 or a negative value gives
		// false.
		if(previewResId > 0){
			return  true;
		}else {
			return  false;
		}

	}


	public static boolean isInstalledSticker(Context context, String packagename) {
		// A sticker package is recognised by its app icon drawable
		int previewResId = AccessResUtils.getResId(context, "sticker_app_icon", "drawable", packagename);
		if(previewResId > 0){
			return  true;
		}else{
			return  false;
		}

	}

	/**
	 * Each list is cleared before being nulled, so any other holder of the same list object also
	 * sees it empty.
	 */
	public void release() {
		if (mApplicationInfoList != null) {
			mApplicationInfoList.clear();
		}

		if (mPackageInfoList != null) {
			mPackageInfoList.clear();
		}

		mApplicationInfoList = null;
		mPackageInfoList = null;
	}

	/**
	 * This only clears the static reference. Callers that already hold the instance keep it and
	 * its lists, and release is not called here.
	 */
	public void destroyPackageManager() {
		mIPM = null;
	}
}
