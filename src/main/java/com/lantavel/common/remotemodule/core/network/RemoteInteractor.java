/*
 * A process-wide singleton holding a list of RemoteResponseListener registrations. Views add and
 * remove themselves, and the listener interface carries the url with each fresh, cached or failed
 * response.
 */
package com.lantavel.common.remotemodule.core.network;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide entry to the remote server; views register here to hear its responses.
 */
public class RemoteInteractor {

    public interface RemoteResponseListener {
        void onResponse(String url, Object obj);

        void onCacheResponse(String url, Object obj);

        void onErrorResponse(String url, VolleyError error);
    }

    private static RemoteInteractor sInstance;

    private final List<RemoteResponseListener> mListeners = new ArrayList<RemoteResponseListener>();

    private RemoteInteractor() {
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the context argument is not
     * used.
     */
    public static synchronized RemoteInteractor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RemoteInteractor();
        }
        return sInstance;
    }

    public synchronized void addListener(RemoteResponseListener listener) {
        // Null and already registered listeners are ignored, so each listener is held at most once
        // and a single removeListener undoes any number of adds.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeListener(RemoteResponseListener listener) {
        mListeners.remove(listener);
    }
}
