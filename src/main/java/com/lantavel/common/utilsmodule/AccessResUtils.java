package com.lantavel.common.utilsmodule;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Looks up resources of other installed packages.
 */
public class AccessResUtils {

    /**
     * The id of resource name of type in package pkg, 0 when the package or the resource is
     * missing.
     */
    public static int getResId(Context context, String name, String type, String pkg) {
        try {
            return context.getPackageManager().getResourcesForApplication(pkg).getIdentifier(name, type, pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
