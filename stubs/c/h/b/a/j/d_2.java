// Stand-in for ExoPlayer's DefaultTrackSelector (plumbing: the stand-in player selects no tracks).
package c.h.b.a.j;

public class d_2 {

    public final a_2.a_3 a;

    public d_2(a_2.a_3 trackSelectionFactory) {
        this.a = trackSelectionFactory;
    }
}
