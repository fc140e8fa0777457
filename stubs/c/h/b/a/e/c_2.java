// Stand-in for ExoPlayer's DefaultExtractorsFactory (plumbing: the stand-in player extracts nothing).
package c.h.b.a.e;

public class c_2 {
}
