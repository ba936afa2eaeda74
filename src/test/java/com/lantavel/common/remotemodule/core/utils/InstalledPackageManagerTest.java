/*
 * Checks that InstalledPackageManager tells a theme package from a sticker package by which
 * drawable its resources resolve, and that its singleton can be emptied and rebuilt. Packages are
 * installed through Robolectric's shadow package manager, and each gets a stub Resources that
 * resolves a single name. The list fields are swapped by reflection for lists the test holds, so
 * the clearing done by release() is visible from outside.
 */
package com.lantavel.common.remotemodule.core.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstalledPackageManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Installs pkg; the resources PackageManager serves for it hold only the named drawable. */
    private void install(String pkg, String drawable) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        // getIdentifier returns 1 only for "pkg:drawable/<drawable>" and 0, meaning not found, for
        // every other name.
        ShadowPackageManager.resources.put(pkg, new Resources(app.getAssets(), null, null) {
            @Override
            public int getIdentifier(String name, String type, String defPackage) {
                return (defPackage + ":" + type + "/" + name).equals(pkg + ":drawable/" + drawable) ? 1 : 0;
            }
        });
    }

    private String installed(String pkg) {
        return InstalledPackageManager.isInstalledTheme(app, pkg) + " " + InstalledPackageManager.isInstalledSticker(app, pkg);
    }

    @Test
    public void themeAndStickerPackagesAreKnownByTheirDrawable() {
        install("t.blue", "preview_img");
        install("s.panda", "sticker_app_icon");
        // preview_img marks a theme and sticker_app_icon marks a sticker; a package that was never
        // installed is neither.
        assertEquals("true false", installed("t.blue"));
        assertEquals("false true", installed("s.panda"));
        assertEquals("false false", installed("t.missing"));
    }

    @Test
    public void releaseEmptiesTheListsAndDestroyGivesAFreshInstance() {
        InstalledPackageManager manager = InstalledPackageManager.getInstance();
        List<PackageInfo> packages = new ArrayList<>(List.of(new PackageInfo()));
        List<ApplicationInfo> apps = new ArrayList<>(List.of(new ApplicationInfo()));
        ReflectionHelpers.setField(manager, "mPackageInfoList", packages);
        ReflectionHelpers.setField(manager, "mApplicationInfoList", apps);
        // The second call shows that releasing lists that are already empty does not throw.
        manager.release();
        manager.release();
        // Both lists print as [] because release cleared the very list objects set above.
        assertEquals("[] []", packages + " " + apps);

        assertSame(manager, InstalledPackageManager.getInstance());
        // After destroyPackageManager, getInstance builds a new object instead of returning the
        // old one.
        manager.destroyPackageManager();
        InstalledPackageManager fresh = InstalledPackageManager.getInstance();
        assertNotNull(fresh);
        assertNotSame(manager, fresh);
    }
}
