// Stand-in for the ads SDK's native ad image: its drawable (b).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class Za {

    public Drawable b;
}
