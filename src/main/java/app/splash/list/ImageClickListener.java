package app.splash.list;

import android.view.View;

/**
 * When the icon is tapped, opens the link of the item at the bound position through the adapter's
 * LinkListener. The item is looked up at click time.
 */
public class ImageClickListener implements View.OnClickListener {
    public final SplashListAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        adapter
            .linkListener
            .openLink(adapter.items.get(position).link);

    }

    public ImageClickListener(SplashListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
