/*
 * Builds the app's Volley queue once, lazily, with a URL rewriter aimed at the tests' loopback
 * server.
 */
package com.ixravik.appconverter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/** Sends the app's API requests to the stand-in on this machine; only scheme, host and port change. */
public class SearchTestApp extends ProApplication {

    /**
     * Read each time a URL is rewritten, so it need only be set before the first request.
     */
    static int apiPort;
    private RequestQueue queue;

    @Override
    public RequestQueue getRequestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(this, new HurlStack(
                    url -> url.replaceFirst("^https://api\\.dailymotion\\.com", "http://127.0.0.1:" + apiPort)));
        }
        return queue;
    }
}
