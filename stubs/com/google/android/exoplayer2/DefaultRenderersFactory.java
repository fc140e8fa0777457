// Stand-in for ExoPlayer's DefaultRenderersFactory: renders nothing, only carries the context the player reads files with.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    public final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
