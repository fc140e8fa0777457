// Stand-in for ExoPlayer's ExoPlaybackException: the error reported to listeners; getCause() is the real cause.
package com.google.android.exoplayer2;

/**
 * Records no error type. ExoPlayer's ExoPlaybackException also tells whether the failure came from
 * the source, a renderer or something unexpected.
 */
public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
