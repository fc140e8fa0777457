/*
 * Loads every video from MediaStore on a background thread, turns each cursor row into a VideoItem
 * and groups the items by parent folder for the folder list. onCreateView starts the load, and the
 * result comes back through the ResultCallback methods on the main thread. There the full list is
 * also stored as PlaybackController.instance.history. The three sort commands then reorder the
 * folders list in place.
 */
package app.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FolderListAdapter;
import app.core.PlaybackController;
import app.data.ResultCallback;
import app.data.VideoItem;
import app.folder.FolderInfo;
import app.media.util.AppUtils;

import welravia.editor.tiktoevideoplayer.customizeUI.WrapContentLinearLayoutManager;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * FirstActivity's folder list: every folder of the device that holds videos.
 */
public class OrientationHandlerImpl extends OrientationHandler implements ResultCallback {
    public FolderListAdapter adapter;
    public ArrayList<FolderInfo> folders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new FolderListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The application context goes to the background thread, so the load holds no reference to
        // the activity.
        loadVideos(getActivity().getApplicationContext(), this);
        return recyclerView;
    }

    /**
     * Reads every video of the device from MediaStore off the main thread and delivers the result
     * on the main thread.
     */
    public static void loadVideos(Context context, ResultCallback callback) {
        // The handler is created on the calling thread but bound to the main looper, so both
        // callbacks run on the main thread whichever thread calls this method.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<VideoItem> items = new ArrayList<>();
            // Column order matters: toVideoItem reads the values by index 0 to 5, in this order.
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, null)) {
                // A null cursor ends the loop at once and delivers an empty list;
                // try-with-resources closes the cursor on every path.
                while (cursor != null && cursor.moveToNext()) {
                    items.add(toVideoItem(context, cursor));
                }
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
                return;
            }
            main.post(() -> callback.onSuccess(items));
        }).start();
    }

    public static VideoItem toVideoItem(Context context, Cursor cursor) {
        VideoItem item = new VideoItem();
        item.path = cursor.getString(0);
        File file = new File(item.path);
        String fileName = file.getName();
        // The extension is cut at the last dot only when that dot is not the first character:
        // "clip.mp4" gives "clip", "a.b.mp4" gives "a.b", and ".nomedia" stays whole.
        int dot = fileName.lastIndexOf('.');
        item.name = dot > 0 ? fileName.substring(0, dot) : fileName;
        item.title = item.name;
        // Duration arrives in milliseconds and is passed on in whole seconds, so 90500 becomes 90.
        item.duration = AppUtils.formatDuration(context, cursor.getLong(1) / 1000);
        item.size = AppUtils.formatFileSize(cursor.getLong(2));
        // DATE_ADDED is in seconds since the epoch, while Date takes milliseconds, hence the
        // multiplication by 1000.
        item.dateAdded = DateFormat.getDateInstance().format(new Date(cursor.getLong(3) * 1000));
        item.resolution = cursor.getInt(4) + "x" + cursor.getInt(5);
        item.folderName = file.getParentFile() == null ? "" : file.getParentFile().getName();
        return item;
    }

    /**
     * One FolderInfo per parent folder, in the order the folders first appear.
     */
    public static ArrayList<FolderInfo> groupByFolder(ArrayList<VideoItem> items) {
        LinkedHashMap<String, FolderInfo> byPath = new LinkedHashMap<>();
        for (VideoItem item : items) {
            // Videos are keyed by their full parent path, so two folders with the same name stay
            // apart; the first video found sets the folder's name.
            String parent = new File(item.path).getParent();
            FolderInfo folder = byPath.get(parent);
            if (folder == null) {
                folder = new FolderInfo();
                folder.path = parent;
                folder.name = item.folderName;
                byPath.put(parent, folder);
            }
            folder.videos.add(item);
        }
        return new ArrayList<>(byPath.values());
    }

    @Override
    public void onSuccess(ArrayList<VideoItem> items) {
        PlaybackController.instance.history = items;
        folders = groupByFolder(items);
        // Guards against a result that arrives with no adapter built; folders still keeps the
        // result.
        if (adapter != null) {
            adapter.setFolders(folders);
        }
    }

    @Override
    public void onError(Exception err) {
        // A result that arrives after the fragment has left its activity shows nothing.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), err.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void sortFolders(Comparator<FolderInfo> order) {
        // Sorts the field in place and hands the same list back to the adapter.
        Collections.sort(folders, order);
        adapter.setFolders(folders);
    }

    @Override
    public void sortAscending() {
        sortFolders((a, b) -> a.name.compareToIgnoreCase(b.name));
    }

    @Override
    public void sortDescending() {
        sortFolders((a, b) -> b.name.compareToIgnoreCase(a.name));
    }

    @Override
    public void sortByCount() {
        // Most videos first: counts 5 and 3 give 3 - 5 = -2, so the folder with 5 comes first.
        // Counts are never negative, so the subtraction cannot overflow.
        sortFolders((a, b) -> b.videos.size() - a.videos.size());
    }
}
