// Stand-in for Picasso's Utils: a not-null check and a quiet close.
package com.squareup.picasso;

import java.io.IOException;
import java.io.InputStream;

public class Utils {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void closeQuietly(InputStream stream) {
        try {
            // A null stream throws here; Picasso's version returns early on null.
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
