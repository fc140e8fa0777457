// Stand-in for Glide's RequestOptions: option values by key (VideoDecoder.TARGET_FRAME: the video frame time in microseconds).
package com.bumptech.glide.request;

import java.util.HashMap;
import java.util.Map;

public class RequestOptions {

    public final Map<String, Object> options = new HashMap<>();

    public RequestOptions set(String option, Object value) {
        options.put(option, value);
        return this;
    }
}
