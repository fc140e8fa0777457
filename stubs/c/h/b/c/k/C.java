// Stand-in for a file helper of Material Components (shrunk to c.h.b.c.k.C): renames a file.
package c.h.b.c.k;

import android.content.Context;

import java.io.File;

public class C {
    /** Renames from to to; true on success. */
    public static boolean a(Context context, File from, File to) {
        return from.renameTo(to);
    }
}
