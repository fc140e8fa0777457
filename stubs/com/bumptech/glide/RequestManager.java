// Stand-in for Glide's RequestManager: starts a request for a path.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String path) {
        return new RequestBuilder(context, path);
    }
}
