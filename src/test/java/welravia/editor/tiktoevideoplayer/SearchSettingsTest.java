/*
 * Checks search over the playback history, the background-audio switch and the theme choice in the
 * settings screen. setUp binds a real VideoService for the screens, clears the controller's
 * service reference and fills the history with five named items. The history lives on the shared
 * PlaybackController, so fillHistory runs again after a screen starts and before any query is
 * typed.
 */
package welravia.editor.tiktoevideoplayer;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.PlaybackController;
import app.data.VideoItem;
import app.media.util.AudioSettings;
import welravia.editor.tiktoevideoplayer.videoService.VideoService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SearchSettingsTest {
    PlaybackController playback = PlaybackController.instance;
    VideoService service;

    @Before
    public void setUp() {
        // Registers the service for bindService before any screen starts.
        service = ScreensTest.bindVideoService();
        // Cleared so that only backgroundAudioSwitch, which sets it, gives the controller a live
        // service.
        playback.service = null;
        fillHistory();
    }

    // Set again after a screen starts, since a list screen of an earlier test may still deliver its load.
    void fillHistory() {
        playback.history = new ArrayList<>();
        // Two names start with cat in different case, two only contain it, and Dog does not match.
        for (String name : new String[]{"Cat video", "my cat", "Dog", "catalog", "Bobcat"}) {
            VideoItem item = new VideoItem();
            item.name = item.title = name;
            item.path = "/videos/" + name + ".mp4";
            item.folderName = "videos";
            item.size = "1.00 Mb";
            playback.history.add(item);
        }
    }

    static List<String> names(ArrayList<VideoItem> items) {
        List<String> names = new ArrayList<>();
        for (VideoItem item : items) names.add(item.name);
        return names;
    }

    // prefix matches in any case come first, then names containing the text; blank empties; collapse closes.
    @Test
    public void searchMatchesPrefixThenSubstring() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fillHistory();
        // Expected order: the prefix matches Cat video and catalog, then the substring matches my
        // cat and Bobcat, each group in history order; Dog is left out.
        activity.searchView.setQuery("cat", false);
        assertEquals(Arrays.asList("Cat video", "catalog", "my cat", "Bobcat"), names(activity.adapter.videos));
        // A query of spaces only gives an empty list, not every item.
        activity.searchView.setQuery("  ", false);
        assertTrue(activity.adapter.videos.isEmpty());
        // Collapsing the search action view finishes the screen.
        shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).collapseActionView();
        assertTrue(activity.isFinishing());
    }

    // the background-audio switch saves the setting and switches the bound service at once.
    @Test
    public void backgroundAudioSwitch() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        // A real temp file with a faked 60 s duration lets the player prepare it.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        playback.service = service;
        VideoItem item = playback.history.get(0);
        item.path = file.getPath();
        playback.playQueue = new ArrayList<>(Arrays.asList(item));
        playback.currentItem = item;
        service.play(0, false);
        assertTrue(service.getPlayer().getPlayWhenReady());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The first click turns background audio on, and playback carries on.
        activity.audioSwitch.performClick();
        assertTrue(AudioSettings.getInstance(activity).isBackgroundAudioEnabled());
        assertTrue(service.getPlayer().getPlayWhenReady());
        // The second click turns it off, and the bound service pauses at once rather than when a
        // screen is left.
        activity.audioSwitch.performClick();
        assertFalse(AudioSettings.getInstance(activity).isBackgroundAudioEnabled());
        assertFalse(service.getPlayer().getPlayWhenReady());
    }

    // a chosen colour is saved and marked; back restarts FirstActivity on a cleared task in the new theme.
    @Test
    public void themeChoiceRestartsFirstActivity() {
        // Granted so that the FirstActivity started later has nothing to request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        List<View> items = ScreensTest.findAll(activity.recyclerView, R.id.layout_root, new ArrayList<>());
        // The settings list shows ten colour rows.
        assertEquals(10, items.size());
        // Choosing row 3 saves theme index 3 and moves the visible mark from row 0 to row 3.
        items.get(3).performClick();
        assertEquals(3, AudioSettings.getInstance(activity).getSelectedTheme());
        List<View> marks = ScreensTest.findAll(activity.recyclerView, R.id.btn_choice, new ArrayList<>());
        assertEquals(View.VISIBLE, marks.get(3).getVisibility());
        assertEquals(View.INVISIBLE, marks.get(0).getVisibility());

        activity.onBackPressed();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The new FirstActivity is built from the restart intent, and its colorPrimary must
        // resolve to nice_pink2, the colour chosen at index 3.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, restart).setup().get();
        TypedValue primary = new TypedValue();
        first.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
        assertEquals(first.getColor(R.color.nice_pink2), primary.data);
    }

    // leaving without a change just closes the screen.
    @Test
    public void upWithoutChangeJustCloses() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With no theme change, navigating up only finishes the screen and starts nothing.
        activity.onNavigateUp();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
