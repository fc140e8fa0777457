// Stand-in for ExoPlayer's DataSource interface and its Factory (a_2).
package c.h.b.a.l;

public interface g {

    interface a_2 {
    }
}
