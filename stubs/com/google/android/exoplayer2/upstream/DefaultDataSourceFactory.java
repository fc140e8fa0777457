// Stand-in for ExoPlayer's DefaultDataSourceFactory (plumbing: the stand-in player reads the file's Uri itself).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
