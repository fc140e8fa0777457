/*
 * Drives the main folder-list screen under Robolectric and also holds the stub media provider and
 * view helpers that FolderDetailTest imports. setUp resets the shared PlaybackController, writes
 * six empty files into three folders and serves a cursor describing them through the stub. It then
 * binds the video service. Tests either answer the permission requests one by one or grant both up
 * front through start(), which waits for the background load to fill pc.history. They then check
 * folder rows, menu sorting, started screens and playback.
 */
package welravia.editor.tiktoevideoplayer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.core.BaseVideoActivity;
import app.core.PlaybackController;
import app.media.util.AppUtils;
import app.media.util.AudioSettings;
import welravia.editor.tiktoevideoplayer.SplashExit.Extra.StartingActivity;
import welravia.editor.tiktoevideoplayer.videoService.VideoService;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FolderListTest {
    /**
     * Stub media provider whose query returns whatever the static supplier gives, so a test can
     * change the rows or make the query throw; inserts, deletes and updates do nothing.
     */
    public static class Media extends ContentProvider {
        /**
         * Static, so it must be set before a screen loads. setUp's supplier returns the same
         * cursor object on every query.
         */
        static Supplier<Cursor> rows;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows.get(); }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    Application app = RuntimeEnvironment.getApplication();
    PlaybackController pc = PlaybackController.instance;
    File ext = Environment.getExternalStorageDirectory();
    VideoService service;

    @Before
    public void setUp() throws Exception {
        pc.history = null; pc.playQueue = new ArrayList<>(); pc.currentItem = null; pc.dataSource = null;
        pc.service = null; pc.prepared = pc.muted = pc.pendingStart = false; pc.lastPosition = 0;
        // Static list, cleared so permission requests from earlier tests do not carry over.
        AppUtils.pending_Requests.clear();
        BaseVideoActivity.serviceIntent = null;
        MatrixCursor c = new MatrixCursor(new String[]{"_data", "duration", "_size", "date_added", "width", "height"});
        // Three folders in first-seen order: Movies with 1 video, camera with 2, Download with 3.
        for (String p : new String[]{"Movies/m.mp4", "camera/c1.mp4", "Download/d1.mp4", "camera/c2.mp4", "Download/d2.mp4", "Download/d3.mp4"}) {
            File f = new File(ext, p);
            f.getParentFile().mkdirs();
            new FileOutputStream(f).close();
            // The files are empty, but the cursor reports 1024 bytes and 60000 ms for each.
            c.addRow(new Object[]{f.getPath(), 60000, 1024, 1700000000, 640, 360});
        }
        Media.rows = () -> c;
        ShadowContentResolver.registerProviderInternal("media", new Media());
        service = ScreensTest.bindVideoService();
    }

    /**
     * Grants both permissions before setup so no request is shown, then waits until the background
     * load has set pc.history.
     */
    FirstActivity start() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ScreensTest.waitFor(() -> pc.history != null);
        return a;
    }

    /**
     * Returns the text of every view with that id under v, in the order ScreensTest.findAll finds
     * them.
     */
    static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        for (View found : ScreensTest.findAll(v, id, new ArrayList<>())) out.add(((TextView) found).getText().toString());
        return out;
    }

    /**
     * Calls create and then prepare on a fresh menu, so any changes from onPrepareOptionsMenu
     * apply before the item is selected.
     */
    static void menu(Activity a, int id) {
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        a.onPrepareOptionsMenu(m);
        a.onOptionsItemSelected(m.findItem(id));
    }

    /**
     * Robolectric records a permission request as a started-for-result intent that names the
     * permissions. This takes it, grants them if asked, and returns a result code of 0 (granted)
     * or -1 (denied). It returns the first permission name so tests can check which one was asked.
     */
    String answer(Activity a, boolean grant) {
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (grant) shadowOf(app).grantPermissions(names);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant ? 0 : -1}));
        return names[0];
    }

    /**
     * Walks list, then its first child, then the i-th item, then that item's first child, which is
     * the view that takes clicks.
     */
    static View row(View list, int i) {
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(i)).getChildAt(0);
    }

    List<String> names(FirstActivity a) {
        return texts(a.orientationHandler.getView(), R.id.txtFolderName);
    }

    /**
     * Returns the class name of the next started activity, or null when none started.
     */
    String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test // READ then WRITE asked; folders grouped with name, path and "N Video"; history; launch count; back
    public void mainScreenAsksThenListsFolders() throws Exception {
        FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // READ is asked first and WRITE is only asked after READ is granted.
        assertEquals(READ_EXTERNAL_STORAGE, answer(a, true));
        assertEquals(WRITE_EXTERNAL_STORAGE, answer(a, true));
        ScreensTest.waitFor(() -> pc.history != null);
        View list = a.orientationHandler.getView();
        assertEquals(asList("Movies", "camera", "Download"), names(a));
        assertEquals(asList(new File(ext, "Movies").getPath(), new File(ext, "camera").getPath(), new File(ext, "Download").getPath()),
                texts(list, R.id.txtFolderPath));
        // Counts come out as 1, 2 and 3 for Movies, camera and Download.
        assertEquals(asList("1 Video", "2 Video", "3 Video"), texts(list, R.id.txtFolderSize));
        // History holds all six videos across folders.
        assertEquals(6, pc.history.size());
        assertEquals(1, AudioSettings.getInstance(a).getLaunchCount());
        a.onBackPressed();
        // Back from the main screen opens StartingActivity.
        assertEquals(StartingActivity.class.getName(), started(a));
    }

    @Test // a denied permission finishes the screen
    public void deniedPermissionFinishes() {
        FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        answer(a, false);
        assertTrue(a.isFinishing());
    }

    @Test // rule: an empty device lists no folder; a loader error shows as a toast
    public void emptyDeviceAndLoaderError() throws Exception {
        // A cursor with no rows gives an empty history and no folders.
        Media.rows = () -> new MatrixCursor(new String[]{"_data"});
        FirstActivity a = start();
        assertEquals(0, pc.history.size());
        assertEquals(asList(), names(a));
        // The throwing supplier makes the load fail; the toast shows the exception's toString.
        Media.rows = () -> { throw new IllegalStateException("no media"); };
        Robolectric.buildActivity(FirstActivity.class).setup();
        ScreensTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("java.lang.IllegalStateException: no media", ShadowToast.getTextOfLatestToast());
    }

    @Test // sort A–Z, Z–A (ignoring case) and by number of videos
    public void mainMenuSorts() throws Exception {
        FirstActivity a = start();
        menu(a, R.id.menu_sort_by_az);
        // Case is ignored, so "camera" sorts before "Download".
        assertEquals(asList("camera", "Download", "Movies"), names(a));
        menu(a, R.id.menu_sort_by_za);
        assertEquals(asList("Movies", "Download", "camera"), names(a));
        menu(a, R.id.menu_sort_by_total_videos);
        // Most videos first: Download 3, camera 2, Movies 1.
        assertEquals(asList("Download", "camera", "Movies"), names(a));
    }

    @Test // search only with READ, settings, go to playing (toast, then player screen)
    public void mainMenuOpensScreens() throws Exception {
        FirstActivity a = start();
        // Without READ, search starts nothing.
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE);
        menu(a, R.id.action_search);
        assertNull(started(a));
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        menu(a, R.id.action_search);
        assertEquals(SearchActivity.class.getName(), started(a));
        menu(a, R.id.action_setting);
        assertEquals(SettingsActivity.class.getName(), started(a));
        menu(a, R.id.action_go_to_playing);
        assertEquals(a.getString(R.string.no_video_playing), ShadowToast.getTextOfLatestToast());
        assertNull(started(a));
        // Any current item makes go-to-playing open the player screen.
        pc.currentItem = pc.history.get(0);
        menu(a, R.id.action_go_to_playing);
        assertEquals(PlayVideoActivity.class.getName(), started(a));
    }

    @Test // tap opens the folder; options play all (queue = folder, player screen) and play as audio
    public void folderOptions() throws Exception {
        FirstActivity a = start();
        View list = a.orientationHandler.getView();
        // Tapping camera sets it as the data source and opens the detail screen.
        row(list, 1).performClick();
        assertEquals(FolderDetailActivity.class.getName(), started(a));
        assertEquals("camera", pc.dataSource.name);
        row(list, 2).findViewById(R.id.imageViewOption).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Play all queues Download's three videos, starts on the first, opens the player and
        // closes the sheet.
        sheet.findViewById(R.id.option_play).performClick();
        assertEquals(3, pc.playQueue.size());
        assertSame(pc.playQueue.get(0), pc.currentItem);
        assertEquals("Download", pc.dataSource.name);
        assertTrue(service.playerManager.isPlaying());
        assertEquals(PlayVideoActivity.class.getName(), started(a));
        assertFalse(sheet.isShowing());
        // With no bound service, play all still opens the player screen.
        pc.service = null;
        row(list, 1).findViewById(R.id.imageViewOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_play).performClick();
        assertEquals(PlayVideoActivity.class.getName(), started(a));
        pc.service = service;
        row(list, 0).findViewById(R.id.imageViewOption).performClick();
        // Play as audio on Movies queues its single video.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_play_audio).performClick();
        assertEquals("Movies", pc.dataSource.name);
        assertEquals(1, pc.playQueue.size());
    }
}
