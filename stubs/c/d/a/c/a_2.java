// Stand-in for Glide's DataSource enum: where a resource came from.
package c.d.a.c;

public enum a_2 {
    LOCAL
}
