// Stand-in for AndroidX LinearLayoutManager: one item per row in RecyclerView's vertical list.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** The list is always vertical and in adapter order; callers pass VERTICAL and false. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
