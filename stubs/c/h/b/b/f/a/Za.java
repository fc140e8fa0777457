// Stand-in for the ads SDK's native ad image: its drawable (b).
package c.h.b.b.f.a;

import android.graphics.drawable.Drawable;

public class Za {

    public Drawable b;
}
