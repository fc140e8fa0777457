// Stand-in for Picasso's Callback: told when a load into a view succeeds (a) or fails (b).
package c.k.a;

public interface l {

    void a();

    void b();
}
