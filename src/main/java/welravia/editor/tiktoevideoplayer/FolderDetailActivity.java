/*
 * Shows the videos of one folder in a FolderVideoFragment and switches the toolbar between a
 * normal mode and a multi-select mode. playback.prepared acts as the selection flag: when true,
 * the multi-select menu is shown and back or up clears the selection through resetSelection
 * instead of leaving. Loaded items reach the fragment through onItemsLoaded, and
 * onStoragePermissionDenied re-reads the fragment's selection count to set the title. The title
 * shows either the folder name or the selected count.
 */
package welravia.editor.tiktoevideoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import app.core.BaseVideoActivity;
import app.fragments.FolderVideoFragment;
import app.fragments.OrientationHandler;
import app.media.util.AudioSettings;
import app.data.VideoItem;

import java.util.ArrayList;

public class FolderDetailActivity extends BaseVideoActivity {
    /**
     * Leaves multi-select mode: clears prepared, restores the folder name as title and clears the
     * fragment's selection. It reads playback.dataSource.name without a null check, so dataSource
     * must be set.
     */
    public final void resetSelection() {
        playback.prepared = false;
        setToolbarTitle(playback.dataSource.name);
        OrientationHandler current = orientationHandler;
        if (current != null) {
            current.clearSelection();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating a new instance of OrientationHandlerImpl
        orientationHandler = new FolderVideoFragment();
        setContentView(R.layout.activity_folder_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The fragment is attached on every create, replacing any one the fragment manager
        // restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, orientationHandler);
        transaction.commit();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title is set only when a data source with a non-null name exists; otherwise the
        // toolbar keeps its default title.
        if (playback.dataSource != null) {
            String title = playback.dataSource.name;
            if (title != null) {
                setToolbarTitle(title);
            }
        }
    }
    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }


    /**
     * Items that arrive while no handler exists are dropped.
     */
    @Override
    public void onItemsLoaded(ArrayList<VideoItem> videoItems) {
        OrientationHandler current = orientationHandler;
        if (current == null) {
            return;
        }
        current.setVideos(videoItems);
    }

    @Override
    public void onBackPressed() {
        if (!playback.prepared) {
            super.onBackPressed();
        } else {
            resetSelection();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Picks the multi-select menu while prepared, otherwise first in grid mode or first1 in
        // list mode.
        if (!playback.prepared) {
            if (AudioSettings.getInstance(this).isGridMode()) {
                getMenuInflater().inflate(R.menu.first, menu);
            } else {
                getMenuInflater().inflate(R.menu.first1, menu);
            }
        } else {
            getMenuInflater().inflate(R.menu.menu_multiselected_option, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Handler handler = new Handler();
        // The saved layout mode changes at once, but the new fragment is attached only after 500
        // ms, allowing state loss: the screen may have been left or closed by then.
        if (id == R.id.action_view_list) {
            AudioSettings.getInstance(this).setGridMode(false);
            // Creating a new instance of OrientationHandlerImpl
            orientationHandler = new FolderVideoFragment();
            handler.postDelayed(() -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, orientationHandler);
            transaction.commitAllowingStateLoss();
            }, 500);
        }
        if (id == R.id.action_view_grid) {
            AudioSettings.getInstance(this).setGridMode(true);
                // Creating a new instance of OrientationHandlerImpl
                orientationHandler = new FolderVideoFragment();
                handler.postDelayed(() -> {
                // Starting a transaction
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Add the fragment to R.id.fragment_container frame
                transaction.replace(R.id.fragment_container, orientationHandler);
                transaction.commitAllowingStateLoss();
            }, 500);
        }
        // Play acts on the current selection and then leaves multi-select mode; share and delete
        // keep the selection.
        if (id == R.id.action_play) {
            orientationHandler.playSelected();
            resetSelection();
        } else if (id == R.id.action_share) {
            orientationHandler.shareSelected();
        } else if (id == R.id.action_delete) {
            orientationHandler.deleteSelected();
        } else if (id == R.id.menu_sort_by_az) {
            orientationHandler.sortAscending();
        } else if (id == R.id.menu_sort_by_za) {
            orientationHandler.sortDescending();
        } else if (id == R.id.menu_sort_by_size) {
            // menu_sort_by_size calls sortByCount, the same call the main screen uses for its
            // total-videos sort.
            orientationHandler.sortByCount();
        } else if (id == R.id.action_go_to_playing) {
            if (playback.service == null || playback.currentItem == null) {
                Toast.makeText(this, getString(R.string.no_video_playing), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, PlayVideoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_stay_x);
            }
        }
        // Returns false for every item, so other handlers may still process it.
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing before inflating keeps the menu from doubling, since this runs before each
        // display and the chosen menu depends on prepared and grid mode.
        menu.clear();
        if (!playback.prepared) {
            if (AudioSettings.getInstance(this).isGridMode()) {
                getMenuInflater().inflate(R.menu.first, menu);
            } else {
                getMenuInflater().inflate(R.menu.first1, menu);
            }
        } else {
            getMenuInflater().inflate(R.menu.menu_multiselected_option, menu);
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new fragment replaces the attached one; playback.muted keeps its value.
        if (playback.muted) {
            // Creating a new instance of OrientationHandlerImpl
            orientationHandler = new FolderVideoFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, orientationHandler);
            transaction.commit();
        }
    }


    /**
     * Up mirrors back: with a selection it clears it, otherwise it finishes directly.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (!playback.prepared) {
            finish();
        } else {
            resetSelection();
        }
        return true;
    }


    /**
     * Zero selected leaves multi-select mode; otherwise the title shows the count, e.g. 3 becomes
     * "3 " followed by the video string.
     */
    @Override
    public void onStoragePermissionDenied() {
        OrientationHandler current = orientationHandler;
        if (current == null) {
            return;
        }
        int selectedCount = current.getSelectedCount();
        if (selectedCount == 0) {
            resetSelection();
        } else if (getSupportActionBar() != null) {
            String title = String.valueOf(selectedCount) + " " + getString(R.string.video);
            getSupportActionBar().setTitle(title);
        }
    }
}
