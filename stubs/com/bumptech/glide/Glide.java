// Stand-in for Glide's Glide class: entry points to a request manager.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {

    /**
     * Returns a new manager on every call, tied to no lifecycle. Glide's manager pauses and clears
     * its requests with the activity or fragment.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever();
    }
}
