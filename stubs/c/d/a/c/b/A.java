// Stand-in for Glide's GlideException: a failed load with its cause.
package c.d.a.c.b;

public class A extends Exception {

    public A(String message, Throwable cause) {
        super(message, cause);
    }
}
