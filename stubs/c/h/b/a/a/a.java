// Stand-in for ExoPlayer's AnalyticsCollector: the player's media-source listener; collects nothing.
package c.h.b.a.a;

public class a {

    // seek started
    public void d() {
    }

    // reset for a new media source
    public void e() {
    }
}
