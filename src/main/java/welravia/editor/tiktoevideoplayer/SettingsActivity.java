/*
 * Lets the user toggle background audio and pick a theme color from a five-column grid. The switch
 * applies the change to the playback service when one exists and always stores it in
 * AudioSettings. The theme index at creation is kept in initialValue; on leaving, a changed theme
 * restarts FirstActivity in a cleared task, otherwise the screen just closes.
 */
package welravia.editor.tiktoevideoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseVideoActivity;
import app.core.PlaybackController;
import app.adapters.ThemeAdapter;
import app.video.player.common.ColorItem;
import app.media.util.AudioSettings;

import welravia.editor.tiktoevideoplayer.customizeUI.WrapContentGridLayoutManager;

import java.util.ArrayList;

public class SettingsActivity extends BaseVideoActivity {
    public Switch audioSwitch;
    public PlaybackController playerState = PlaybackController.instance;
    public AudioSettings prefs;
    public ThemeAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Theme index read at creation and compared on exit to detect a change.
     */
    public int initialValue;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        prefs = AudioSettings.getInstance(this);
        initialValue = (prefs.getSelectedTheme());
        audioSwitch = (Switch) findViewById(R.id.backgroundAudioSwitch);
        audioSwitch.setChecked(prefs.isBackgroundAudio());
        // The preference is written after the service call; with no service bound, only the
        // preference changes.
        audioSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                if (playerState.service != null) {
                    playerState.service.enableBackgroundAudio();
                }
            } else {
                if (playerState.service != null) {
                    playerState.service.disableBackgroundAudio();
                }
            }
            prefs.setBackgroundAudio(isChecked);
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ThemeAdapter(this);
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Each ColorItem pairs a color resource with an index from 0 to 9 in list order.
        adapter.setThemes(new ArrayList<ColorItem>() {
            {
                add(new ColorItem(R.color.nice_green, 0));
                //Pink
                add(new ColorItem(R.color.nice_pink, 1));
                add(new ColorItem(R.color.nice_pink1, 2));
                add(new ColorItem(R.color.nice_pink2, 3));
                add(new ColorItem(R.color.nice_blue, 4));
                add(new ColorItem(R.color.nice_red, 5));
                add(new ColorItem(R.color.nice_pink3, 6));
                add(new ColorItem(R.color.nice_green1, 7));
                add(new ColorItem(R.color.nice_purple, 8));
                add(new ColorItem(R.color.nice_yellow, 9));
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (prefs.getSelectedTheme() == initialValue) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, FirstActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so FirstActivity starts
            // alone in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Unlike back, up finishes this screen in both cases, including after starting
        // FirstActivity.
        if (prefs.getSelectedTheme() != initialValue) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        return true;
    }


}
