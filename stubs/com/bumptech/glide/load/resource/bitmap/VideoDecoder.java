// Stand-in for Glide's VideoDecoder: holds the frame-time option key.
package com.bumptech.glide.load.resource.bitmap;

public class VideoDecoder {

    /**
     * A plain String key here; in Glide, TARGET_FRAME is an Option<Long>.
     */
    public static final String TARGET_FRAME = "frame_time_micros";
}
