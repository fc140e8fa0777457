// Stand-in for ExoPlayer's MediaSource interface.
package c.h.b.a.h;

public interface j {
}
