/*
 * Hosts the main screen: it attaches an OrientationHandlerImpl fragment once storage access is
 * settled, turns a view intent into a one-item queue in the shared playback state, and routes
 * toolbar actions to sorting, search, settings or the player screen. The playback and
 * orientationHandler fields come from BaseVideoActivity. onCreate must assign orientationHandler
 * before the permission step, because onStoragePermissionGranted attaches it and may run at once.
 * On resume, a set muted flag is cleared and a fresh fragment replaces the current one.
 */
package welravia.editor.tiktoevideoplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import app.core.BaseVideoActivity;
import app.fragments.OrientationHandlerImpl;
import app.media.util.AppUtils;
import app.media.util.AudioSettings;
import app.data.VideoItem;

import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;

import java.util.ArrayList;

public class FirstActivity extends BaseVideoActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Creating a new instance of OrientationHandlerImpl
        orientationHandler = new OrientationHandlerImpl();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Before Marshmallow onStoragePermissionGranted runs at once and attaches
        // orientationHandler, which is why the field is assigned just above.
        if (AppUtils.isMarshmallowOrLater()) {
            requestStoragePermissions();
        } else {
            onStoragePermissionGranted();
        }



        // The data URI string serves as both the path and the source of the display name;
        // getData() must be non-null for a view intent here, or toString throws.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            String path = getIntent().getData().toString();
             playback.currentItem = new VideoItem();
             playback.currentItem.path = path;
             playback.currentItem.name = AppUtils.getFileName(path);
             playback.playQueue = new ArrayList<>();
             playback.playQueue.add(playback.currentItem);
            // With no service bound yet, pendingStart records that playback should begin later;
            // with one bound, play is called right away and this screen closes after the overlay
            // check.
            if (playback.service == null) {
                playback.pendingStart = true;
            }else{
                playback.service.play(0L, false);
                checkOverlayPermission(this, true);
                finish();
            }
        }
        // The count rises on every onCreate, including recreation after a configuration change.
        int launchCount = AudioSettings.getInstance(this).getLaunchCount();
        AudioSettings.getInstance(this).setLaunchCount(launchCount + 1);
    }





    @Override
    public void onStoragePermissionGranted() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, orientationHandler);
        transaction.commit();
    }





    /**
     * The empty body skips super, so the base class saves no state for this activity or its
     * fragments.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }



    /**
     * Builds a fresh OrientationHandlerImpl and swaps it into fragment_container, dropping the
     * previous fragment.
     */
    public void showFragment() {
        // Creating a new instance of OrientationHandlerImpl
        orientationHandler = new OrientationHandlerImpl();
        // Starting a transaction
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Add the fragment to R.id.fragment_container frame
        transaction.replace(R.id.fragment_container, orientationHandler);
        transaction.commit();
    }



    /**
     * Search opens only when reading storage is allowed or needs no runtime grant. Every path
     * returns false, so the framework keeps dispatching the item to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Handler handler = new Handler();
        if (id == R.id.action_search) {

            if (!AppUtils.isMarshmallowOrLater() || AppUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(this, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        }

        if (id == R.id.action_setting) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.menu_sort_by_az) {
            orientationHandler.sortAscending();
        } else if (id == R.id.menu_sort_by_za) {
            orientationHandler.sortDescending();
        } else if (id == R.id.menu_sort_by_total_videos) {
            orientationHandler.sortByCount();
        } else if (id == R.id.action_go_to_playing) {
            // A missing service and a missing current item both count as nothing playing.
            if (playback.service == null || playback.currentItem == null) {
                Toast.makeText(this, getString(R.string.no_video_playing), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, PlayVideoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_stay_x);
            }
        }
        return false;
    }

    /**
     * Back starts StartingActivity without calling super or finish, so this activity stays in the
     * back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, StartingActivity.class);
        startActivity(intent);
        }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.secound, menu);
        return true;
    }

    /**
     * This runs before each display of the menu, so clearing first keeps items from being added
     * twice.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.secound, menu);
        return true;
    }

    /**
     * muted acts as a one-shot flag here: it is reset before the rebuild, so one set flag causes
     * one refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playback.muted && orientationHandler != null) {
            playback.muted = false;
            showFragment();
        }
    }



}
