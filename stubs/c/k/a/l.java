// Stand-in for Picasso's Callback: the type of the load's listener; the app passes none.
package c.k.a;

public interface l {
}
