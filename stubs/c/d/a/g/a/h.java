// Stand-in for Glide's Target: where a load goes (the ImageView, or null for a load with no view).
package c.d.a.g.a;

import android.widget.ImageView;

public class h {

    public final ImageView a;

    public h(ImageView view) {
        this.a = view;
    }
}
