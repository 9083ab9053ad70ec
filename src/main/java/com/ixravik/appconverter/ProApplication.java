/*
 * Application object that holds one shared Volley request queue, reached through the static
 * getInstance. Its tracking methods only write to the log.
 */
package com.ixravik.appconverter;

import android.app.Application;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue of the app. No analytics service is had, so tracking writes to the
 * log.
 */
public class ProApplication extends Application {

    public static final String TAG = ProApplication.class.getSimpleName();

    private static ProApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        mInstance = this;
    }

    public static synchronized ProApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use and reused afterwards, so all requests share one queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag lets every request added with it be cancelled together through the queue's
        // cancelAll.
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public void trackScreenView(String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }
}
