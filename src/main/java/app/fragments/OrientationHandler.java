/*
 * Base class for the fragment a video screen places in its container. Lists that cannot select
 * inherit the no-op selection methods and the zero count, while every list must supply the three
 * sort orders.
 */
package app.fragments;

import android.app.Fragment;
import android.content.Context;

import app.data.VideoItem;

import java.util.ArrayList;

/**
 * The list fragment a video screen holds in fragment_container. The selection members only do
 * something where the list can select.
 */
public abstract class OrientationHandler extends Fragment {

    /**
     * A new list re-makes the host's menu, which follows the list's mode.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getActivity().invalidateOptionsMenu();
    }

    public void onOrientationChanged(int orientation) {
    }

    public void setVideos(ArrayList<VideoItem> videos) {
    }

    /**
     * A zero count tells the host that nothing is selected.
     */
    public int getSelectedCount() {
        return 0;
    }

    public void clearSelection() {
    }

    public void playSelected() {
    }

    public void shareSelected() {
    }

    public void deleteSelected() {
    }

    public abstract void sortAscending();

    public abstract void sortDescending();

    public abstract void sortByCount();
}
