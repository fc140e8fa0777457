// Stand-in for Glide's RequestManagerRetriever: gives the request manager for an activity.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {

    /**
     * Returns a new manager on each call; Glide keeps one per activity.
     */
    public RequestManager get(Activity activity) {
        return new RequestManager(activity);
    }
}
