/*
 * Drives the folder-detail screen under Robolectric against a real folder of three files. setUp
 * writes b.mp4, C.mkv and a.mp4 into Clips, turns a cursor describing them into VideoItems, groups
 * them into one folder that becomes the shared PlaybackController's data source, registers the
 * stub media provider, binds the video service and sets up the activity. Each test then acts
 * through row taps, long presses, the per-item option sheet and the options menu. It checks
 * titles, the toolbar menu, started intents, the play queue, files on disk and the service's popup
 * state. Row, text and menu helpers come statically from FolderListTest.
 */
package welravia.editor.tiktoevideoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.BaseVideoActivity;
import app.core.PlaybackController;
import app.data.VideoItem;
import app.fragments.OrientationHandlerImpl;
import app.media.util.AudioSettings;
import welravia.editor.tiktoevideoplayer.videoService.VideoService;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static welravia.editor.tiktoevideoplayer.FolderListTest.*;

@RunWith(AppTestRunner.class)
public class FolderDetailTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * A singleton shared with the app and with FolderListTest, so every field a test relies on is
     * reset in setUp before the activity starts.
     */
    PlaybackController pc = PlaybackController.instance;
    /**
     * Folder on emulated external storage that setUp fills; its name is the screen title the tests
     * expect outside selection mode.
     */
    File dir = new File(Environment.getExternalStorageDirectory(), "Clips");
    VideoService service;
    FolderDetailActivity a;
    View list;

    @Before
    public void setUp() throws Exception {
        // Clears queue, current item, service and flags left by an earlier test; without this,
        // checks such as pc.prepared being false or the queue size would see stale state.
        pc.playQueue = new ArrayList<>(); pc.currentItem = null; pc.service = null;
        pc.prepared = pc.muted = pc.pendingStart = false; pc.lastPosition = 0;
        BaseVideoActivity.serviceIntent = null;
        dir.mkdirs();
        // Columns handed to OrientationHandlerImpl.toVideoItem, one row per file written below.
        MatrixCursor c = new MatrixCursor(new String[]{"_data", "duration", "_size", "date_added", "width", "height"});
        // The order b, C, a is kept by the unsorted list, which listsVideosAndTogglesGrid checks
        // before any sort.
        for (String n : new String[]{"b.mp4", "C.mkv", "a.mp4"}) {
            File f = new File(dir, n);
            FileOutputStream out = new FileOutputStream(f);
            // Sizes of 100, 300 and 200 bytes make the size sort give C, a, b. Divided by 1024
            // they show as 0.10, 0.29 and 0.20 Kb; for example 300/1024 = 0.293 rounds to 0.29.
            out.write(new byte[n.startsWith("b") ? 100 : n.startsWith("C") ? 300 : 200]);
            out.close();
            // A duration of 65000 ms is expected as "01:05" in the list and the info dialog, and
            // 640 by 360 as "640x360".
            c.addRow(new Object[]{f.getPath(), 65000, f.length(), 1700000000, 640, 360});
        }
        ArrayList<VideoItem> items = new ArrayList<>();
        while (c.moveToNext()) items.add(OrientationHandlerImpl.toVideoItem(app, c));
        // All three files share one parent, so the first group is the whole Clips folder.
        pc.dataSource = OrientationHandlerImpl.groupByFolder(items).get(0);
        // Registers FolderListTest.Media for the media authority so resolver calls from the screen
        // reach the stub instead of failing.
        ShadowContentResolver.registerProviderInternal("media", new Media());
        // Kept so tests can check the player's state and popup mode directly.
        service = ScreensTest.bindVideoService();
        // setup() runs the activity through create, start and resume, so the list is already
        // filled when a test begins.
        a = Robolectric.buildActivity(FolderDetailActivity.class).setup().get();
        list = a.orientationHandler.getView();
    }

    /**
     * Runs the main looper's queued tasks, which dialog dismissals and posted UI updates need
     * before a test can see their effect.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric removes the intent it returns, so each call sees the next launch and null once
     * none is left.
     */
    Intent started() {
        return shadowOf(a).getNextStartedActivity();
    }

    String title() {
        return a.getActionBar().getTitle().toString();
    }

    /**
     * Titles are collected in view order, so comparing lists checks both content and sort.
     */
    List<String> titles() {
        return texts(list, R.id.txtVideoTitle);
    }

    /**
     * Opens row i's option sheet, taps the option and idles so the sheet's dismissal runs. It then
     * checks the sheet closed and returns the newest dialog, which is the one that option opened.
     */
    Dialog option(int i, int id) {
        row(list, i).findViewById(R.id.imageViewOption).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(id).performClick();
        idle();
        assertFalse(sheet.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The ids of the items the toolbar's menu holds once the posted re-make has run. */
    List<Integer> bar() {
        idle();
        // Reads the Toolbar's own menu rather than a fresh RoboMenu, so it reports what the screen
        // really shows.
        Menu m = ((android.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < m.size(); i++) ids.add(m.getItem(i).getItemId());
        return ids;
    }

    /**
     * The long press on the first row enters selection mode and then each listed row is tapped. As
     * select(0, 1) giving "2 Video" shows, the count ends equal to the number of rows passed.
     */
    void select(int... rows) {
        row(list, rows[0]).performLongClick();
        for (int r : rows) row(list, r).performClick();
    }

    @Test // title, duration, "/folder     size"; list/grid toggle saved with its menu
    public void listsVideosAndTogglesGrid() throws Exception {
        assertEquals("Clips", title());
        assertEquals(asList("b", "C", "a"), titles());
        assertEquals("01:05", texts(list, R.id.txtVideoDuration).get(0));
        // The path line is the folder name, five spaces and the size in Kb to two places.
        assertEquals(asList("/Clips     0.10 Kb", "/Clips     0.29 Kb", "/Clips     0.20 Kb"), texts(list, R.id.txtVideoPath));
        menu(a, R.id.action_view_grid);
        assertTrue(AudioSettings.getInstance(a).isGridMode());
        // Lets the switch to grid, which runs after a delay, finish before the view is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The handler's view is rebuilt for grid mode, so the old reference would point at the
        // list layout.
        list = a.orientationHandler.getView();
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fragment_container)).getChildCount());
        // The container's first child now holds two children, where list mode holds one row each.
        assertEquals(2, ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildCount());
        // In grid mode the first toolbar item becomes the toggle back to the list.
        assertEquals(R.id.action_view_list, (int) bar().get(0));
        menu(a, R.id.action_view_list);
        assertFalse(AudioSettings.getInstance(a).isGridMode());
        // A second screen with grid mode on goes through save, stop and restart. This checks that
        // the restored screen's orientationHandler is the fragment in the container, not a
        // duplicate.
        ActivityController<FolderDetailActivity> left = Robolectric.buildActivity(FolderDetailActivity.class).setup();
        menu(left.get(), R.id.action_view_grid);
        left.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        left.restart().start().resume();
        assertSame(left.get().orientationHandler, left.get().getFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test // sort A–Z, Z–A (ignoring case), by size; go to playing
    public void sortsAndGoToPlaying() {
        menu(a, R.id.menu_sort_by_az);
        assertEquals(asList("a", "b", "C"), titles());
        menu(a, R.id.menu_sort_by_za);
        assertEquals(asList("C", "b", "a"), titles());
        menu(a, R.id.menu_sort_by_size);
        // Largest first: C (300 bytes), a (200), b (100).
        assertEquals(asList("C", "a", "b"), titles());
        menu(a, R.id.action_go_to_playing);
        // With no current item only a toast shows and no activity starts.
        assertEquals(a.getString(R.string.no_video_playing), ShadowToast.getTextOfLatestToast());
        assertNull(started());
        pc.currentItem = pc.dataSource.videos.get(0);
        menu(a, R.id.action_go_to_playing);
        assertEquals(PlayVideoActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test // long press selects ("N Video"), taps toggle, none left / back / up leave the mode
    public void selectionCountsAndLeaving() {
        select(0, 1);
        assertEquals("2 Video", title());
        row(list, 1).performClick();
        assertEquals("1 Video", title());
        row(list, 0).performClick();
        // Deselecting the last row leaves selection mode and brings the folder name back as the
        // title.
        assertEquals("Clips", title());
        // Taps in selection mode only toggle rows and never prepare playback.
        assertFalse(pc.prepared);
        select(2);
        assertEquals("1 Video", title());
        // In selection mode the toolbar holds only play, share and delete.
        assertEquals(asList(R.id.action_play, R.id.action_share, R.id.action_delete), bar());
        a.onBackPressed();
        assertEquals("Clips", title());
        assertEquals(asList(R.id.action_view_grid, R.id.action_go_to_playing, R.id.menu_sort_by_az,
                R.id.menu_sort_by_za, R.id.menu_sort_by_size), bar());
        assertEquals(0, a.orientationHandler.getSelectedCount());
        select(2);
        // The first Up press only clears the selection; the second press, with nothing selected,
        // finishes the screen.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertEquals(0, a.orientationHandler.getSelectedCount());
        assertFalse(a.isFinishing());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test // share selected (ACTION_SEND_MULTIPLE), play selected, delete selected with confirm
    public void shareplayDeleteSelected() {
        select(0, 2);
        menu(a, R.id.action_share);
        // The started intent is a chooser whose EXTRA_INTENT holds the real send intent with one
        // stream per selected file.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The queue holds the selected rows in list order, b then a, and playback starts on the
        // first.
        menu(a, R.id.action_play);
        assertEquals(2, pc.playQueue.size());
        assertEquals("a", pc.playQueue.get(1).title);
        assertSame(pc.playQueue.get(0), pc.currentItem);
        assertTrue(service.playerManager.isPlaying());
        assertEquals(PlayVideoActivity.class.getName(), started().getComponent().getClassName());
        // Playing the selection also leaves selection mode.
        assertEquals("Clips", title());
        select(0, 2);
        menu(a, R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(asList("C"), titles());
        // Confirming deletes both files from disk, leaving only C.mkv.
        assertEquals(asList("C.mkv"), asList(dir.list()));
        assertEquals("Clips", title());
        assertEquals(asList(R.id.action_view_grid, R.id.action_go_to_playing, R.id.menu_sort_by_az,
                R.id.menu_sort_by_za, R.id.menu_sort_by_size), bar());
        assertFalse(pc.prepared);
    }

    @Test // tap plays (player screen), or in the popup when it shows
    public void tapPlaysItem() {
        // A plain tap queues the whole folder, three items, and plays the tapped one, C, on the
        // player screen.
        row(list, 1).performClick();
        assertEquals("C", pc.currentItem.title);
        assertEquals(3, pc.playQueue.size());
        assertTrue(service.playerManager.isPlaying());
        assertEquals(PlayVideoActivity.class.getName(), started().getComponent().getClassName());
        // Once overlays are allowed and the popup is open, a tap plays the item in the popup and
        // starts no activity.
        ShadowSettings.setCanDrawOverlays(true);
        service.openPopup();
        row(list, 0).performClick();
        assertEquals("b", pc.currentItem.title);
        assertTrue(service.isPopupMode());
        assertNull(started());
    }

    @Test // options share (ACTION_SEND video/mp4), info fields, popup (overlay asked, plays once granted), play as audio,
    // popup again, popup before the service is bound
    public void itemOptions() {
        option(0, R.id.option_share);
        // Single-item share also goes through a chooser, with type video/mp4 for b.mp4.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        VideoItem v = pc.dataSource.videos.get(1);
        Dialog info = option(1, R.id.option_info);
        // The format is the extension of C.mkv and the size is 300/1024 shown as 0.29 Kb.
        assertEquals(asList("C", v.path, "mkv", "01:05", v.dateAdded, "0.29 Kb", "640x360"),
                asList(text(info, R.id.txtVideoTitle), text(info, R.id.txtLocation_value),
                        text(info, R.id.txtFormat_value), text(info, R.id.txtDuration_value), text(info, R.id.txtDateAdded_value),
                        text(info, R.id.txtFileSize_value), text(info, R.id.txResolution_value)));
        // Without overlay permission, the popup option first opens the system screen to grant it.
        option(2, R.id.option_play_popup);
        Intent ask = started();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // The result still lacks the permission, so no popup starts.
        shadowOf(a).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertFalse(service.isPopupMode());
        ShadowSettings.setCanDrawOverlays(true);
        // The same canceled result now starts the popup, so the screen checks the permission
        // itself and ignores the result code.
        shadowOf(a).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(service.isPopupMode());
        assertEquals("a", pc.currentItem.title);
        // Play as audio takes playback out of popup mode.
        option(1, R.id.option_play_audio);
        assertEquals("C", pc.currentItem.title);
        assertFalse(service.isPopupMode());
        option(2, R.id.option_play_popup);
        assertTrue(service.isPopupMode());
        // With no bound service the popup option still makes b the current item.
        pc.service = null;
        option(0, R.id.option_play_popup);
        assertEquals("b", pc.currentItem.title);
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test // rename refuses a name taken in the folder, else renames keeping the extension
    public void renameItem() {
        // "a" is already taken by a.mp4 in this folder, so a toast shows and b.mp4 stays.
        rename("a");
        assertEquals(a.getString(R.string.fileNameExist), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "b.mp4").exists());
        // C.mkv exists but C.mp4 does not, so renaming b.mp4 keeps .mp4. The old path is removed
        // from the media store, the data source item gets the new path and two rows read "C".
        rename("C");
        assertFalse(new File(dir, "b.mp4").exists());
        assertEquals(new File(dir, "b.mp4").getPath(), shadowOf(app.getContentResolver()).getDeleteStatements().get(0).getSelectionArgs()[0]);
        assertEquals(new File(dir, "C.mp4").getPath(), pc.dataSource.videos.get(0).path);
        assertEquals(asList("C", "C", "a"), titles());
    }

    void rename(String name) {
        com.afollestad.materialdialogs.MaterialDialog d = (com.afollestad.materialdialogs.MaterialDialog) option(0, R.id.option_rename);
        d.input.setText(name);
        d.getButton(BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test // delete asks first; cancel keeps the file, confirm deletes it and refreshes the list
    public void deleteItem() {
        // Cancel closes the dialog and keeps b.mp4; confirm deletes it and the list drops its row.
        AlertDialog d = (AlertDialog) option(0, R.id.option_delete);
        d.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(new File(dir, "b.mp4").exists());
        ((AlertDialog) option(0, R.id.option_delete)).getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(dir, "b.mp4").exists());
        assertEquals(asList("C", "a"), titles());
    }
}
