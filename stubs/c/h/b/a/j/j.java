// Stand-in for ExoPlayer's TrackSelectionArray (a value type the listener callbacks name).
package c.h.b.a.j;

public class j {
}
