// Stand-in for ExoPlayer's DefaultExtractorsFactory (plumbing: the stand-in player extracts nothing).
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
