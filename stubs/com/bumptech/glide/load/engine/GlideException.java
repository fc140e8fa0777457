// Stand-in for Glide's GlideException: a failed load with its cause.
package com.bumptech.glide.load.engine;

public class GlideException extends Exception {

    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
