/*
 * Hands image display to the Universal Image Loader singleton. The first postDisplayTask
 * initialises it with the default configuration, and the memory cache is exposed once it is
 * initialised.
 */
package com.lantavel.common.imageloader.module;

import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Universal Image Loader, set up with its defaults on first use.
 */
public class ImageLoaderWrapper {

    public static void postDisplayTask(String uri, ImageView imageView, ImageLoadingListener listener,
                                       DisplayImageOptions options) {
        ImageLoader loader = ImageLoader.getInstance();
        // Locking on the class makes the check and the init one step, so two first calls cannot
        // both init. The configuration is built from the application context, not the view's
        // activity.
        synchronized (ImageLoaderWrapper.class) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
            }
        }
        loader.displayImage(uri, imageView, options, listener);
    }

    /**
     * The loader's memory cache, or null before the first display.
     */
    public static MemoryCache getMemoryCache() {
        ImageLoader loader = ImageLoader.getInstance();
        // Until a postDisplayTask has run, the loader is not initialised and getMemoryCache is not
        // called on it.
        return loader.isInited() ? loader.getMemoryCache() : null;
    }
}
