/*
 * Shows the videos of PlaybackController.instance.dataSource and carries out the host screen's
 * multi-select and sort commands on them. The host calls getSelectedCount, clearSelection and the
 * play, share, delete and sort methods, and all of them work through adapter, so onCreateView must
 * have run first. Sorting replaces the adapter's list with a sorted copy. Playing hands the
 * selection to the shared controller as the new queue.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import app.adapters.DismissDialogListener;
import app.adapters.VideoListAdapter;
import app.core.BaseVideoActivity;
import app.core.PlaybackController;
import app.data.VideoItem;
import app.media.util.AppUtils;
import app.media.util.AudioSettings;

import welravia.editor.tiktoevideoplayer.PlayVideoActivity;
import welravia.editor.tiktoevideoplayer.R;
import welravia.editor.tiktoevideoplayer.customizeUI.WrapContentGridLayoutManager;
import welravia.editor.tiktoevideoplayer.customizeUI.WrapContentLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * FolderDetailActivity's list: the videos of PlaybackController.instance.dataSource, one column or
 * a grid as the saved setting says.
 */
public class FolderVideoFragment extends OrientationHandler {
    public VideoListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code with no layout file, and the grid or list choice is read only
        // here, so a changed setting shows only when the view is created again.
        RecyclerView recyclerView = new RecyclerView(getActivity());
        if (AudioSettings.getInstance(getActivity()).isGridMode()) {
            recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 2));
        } else {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }
        adapter = new VideoListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The first list comes from the shared controller, not from fragment arguments.
        adapter.setVideos(PlaybackController.instance.dataSource.videos);
        return recyclerView;
    }

    @Override
    public void setVideos(ArrayList<VideoItem> videos) {
        adapter.setVideos(videos);
    }

    /**
     * The screen asks after every selection change, so its menu is re-made here to follow the mode.
     */
    @Override
    public int getSelectedCount() {
        getActivity().invalidateOptionsMenu();
        return adapter.getSelectedVideos().size();
    }

    /**
     * Ends multi-select: the screen's menu is re-made for the folder.
     */
    @Override
    public void clearSelection() {
        getActivity().invalidateOptionsMenu();
        // Every item in the adapter is reset, not just the visible rows, so no item off screen
        // keeps its flag.
        for (VideoItem item : adapter.videos) {
            item.selected = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void playSelected() {
        ArrayList<VideoItem> selected = adapter.getSelectedVideos();
        if (selected.isEmpty()) {
            return;
        }
        // The selection becomes the whole play queue, and its first item plays from position 0
        // without the popup. With no bound service, only the player screen is started.
        PlaybackController.instance.playQueue = selected;
        PlaybackController.instance.currentItem = selected.get(0);
        if (PlaybackController.instance.service != null) {
            PlaybackController.instance.service.play(0L, false);
        }
        startActivity(new Intent(getActivity(), PlayVideoActivity.class));
        // Called after the screen is started, so a showing popup closes while playback goes on.
        if (PlaybackController.instance.service != null) {
            PlaybackController.instance.service.onPlayerOpened();
        }
    }

    @Override
    public void shareSelected() {
        AppUtils.shareVideos(getActivity(), adapter.getSelectedVideos());
    }

    /**
     * Asks first; the confirmed delete goes through the adapter and the new list is reported to
     * the screen.
     */
    @Override
    public void deleteSelected() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title = getString(R.string.delete_video);
        // getSelectedCount also re-makes the menu here, as a side effect.
        builder.content = getString(R.string.confirm) + " " + getSelectedCount() + " " + getString(R.string.video) + " ?";
        builder.positiveText = getString(R.string.confirm_delete);
        builder.negativeText = getString(R.string.confirm_cancel);
        builder.onPositiveCallback = (dialog, which) -> {
            // After the delete, the host gets the adapter's list as it now stands.
            adapter.deleteSelected(adapter.getSelectedVideos(), dialog, which);
            ((BaseVideoActivity) getActivity()).onItemsLoaded(adapter.videos);
            ((BaseVideoActivity) getActivity()).onStoragePermissionDenied();
        };
        builder.onNegativeCallback = DismissDialogListener.INSTANCE;
        builder.show();
    }

    public void sortVideos(Comparator<VideoItem> order) {
        // Sorts a copy, so the list the adapter held before is never reordered in place; for
        // example, titles "b", "A", "c" sorted ascending give "A", "b", "c", because case is
        // ignored.
        ArrayList<VideoItem> sorted = new ArrayList<>(adapter.videos);
        Collections.sort(sorted, order);
        adapter.setVideos(sorted);
    }

    @Override
    public void sortAscending() {
        sortVideos((a, b) -> a.title.compareToIgnoreCase(b.title));
    }

    @Override
    public void sortDescending() {
        sortVideos((a, b) -> b.title.compareToIgnoreCase(a.title));
    }

    /**
     * Largest file first.
     */
    @Override
    public void sortByCount() {
        // File.length returns 0 for a path that does not exist, so such items sort last; a 200 MB
        // file comes before a 50 MB one.
        sortVideos((a, b) -> Long.compare(new File(b.path).length(), new File(a.path).length()));
    }
}
