// Stand-in for Picasso's Utils: a not-null check and a quiet close.
package c.k.a;

import java.io.IOException;
import java.io.InputStream;

public class U {

    public static void a(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void a(InputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
