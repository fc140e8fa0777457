// Stand-in for ExoPlayer's DefaultTrackSelector (plumbing: the stand-in player selects no tracks).
package c.h.b.a.j;

public class d_2 {

    public d_2(a_2.a_3 trackSelectionFactory) {
    }
}
