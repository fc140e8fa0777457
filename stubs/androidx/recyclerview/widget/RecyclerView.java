// Stand-in for AndroidX RecyclerView: a vertical ScrollView holding a column of rows, one holder per item,
// all items rebound on every notify call.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout column;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        refresh();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        refresh();
    }

    /** Scrolls the row holding that item to the top (as far as the content allows), after layout. */
    public void smoothScrollToPosition(int position) {
        // This scrolls the item's row to the top even when the row is already on screen. AndroidX
        // scrolls only as far as needed to bring the item into view.
        post(() -> {
            View row = column.getChildAt(position / spanCount());
            if (row != null) {
                smoothScrollTo(0, row.getTop());
            }
        });
    }

    private int spanCount() {
        // With no layout manager, this lays items out one per row. AndroidX's RecyclerView skips
        // layout and shows nothing until a layout manager is set.
        return layoutManager == null ? 1 : layoutManager.spanCount();
    }

    /** Creates holders for new items, drops extra ones, rebinds all and lays them out in rows. */
    void refresh() {
        for (int i = 0; i < column.getChildCount(); i++) {
            ((ViewGroup) column.getChildAt(i)).removeAllViews();
        }
        column.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        while (holders.size() < count) {
            // Holders are never recycled as the list scrolls, and off-screen items are bound too.
            // AndroidX creates and binds holders only for items near the visible area and reuses
            // them on scroll.
            holders.add(adapter.onCreateViewHolder(this, 0));
        }
        int spans = spanCount();
        LinearLayout row = null;
        for (int position = 0; position < count; position++) {
            ViewHolder holder = holders.get(position);
            adapter.onBindViewHolder(holder, position);
            if (position % spans == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spans);
                column.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // Each item takes one span of the row's width and keeps the height and margins it was inflated with.
            ViewGroup.LayoutParams inflated = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams params = inflated instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) inflated)
                    : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.width = 0;
            params.weight = 1;
            row.addView(holder.itemView, params);
        }
    }

    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.refresh();
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        /** Items per row. */
        int spanCount() {
            return 1;
        }
    }
}
