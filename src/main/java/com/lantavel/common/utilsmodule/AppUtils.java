package com.lantavel.common.utilsmodule;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the application's meta-data and a package's version and install date.
 */
public class AppUtils {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * The meta-data value under key in the application's manifest, or defaultValue when it is
     * missing.
     */
    public static String getValueFromMetaData(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (app.metaData != null && app.metaData.get(key) != null) {
                return String.valueOf(app.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Whole days since the package was first installed; 0 when it is not installed.
     */
    public static int getUserDay(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        if (info == null) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - info.firstInstallTime) / DAY_MS);
    }

    public static String getAppVersionName(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
