/*
 * Finishes the search activity when its action view collapses; expanding is always allowed by
 * returning true.
 */
package app.core;

import android.view.MenuItem;

import welravia.editor.tiktoevideoplayer.SearchActivity;

public class SearchCollapseListener implements MenuItem.OnActionExpandListener {
    public final SearchActivity activity;

    public SearchCollapseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.finish();
        return false;
    }
}
