// Stand-in for ExoPlayer's AdaptiveTrackSelection; only its Factory (a_3) is built.
package c.h.b.a.j;

import c.h.b.a.l.l;

public class a_2 {

    public static class a_3 {

        public a_3(l bandwidthMeter) {
        }
    }
}
