/*
 * Reads and writes the player's settings as typed key-value pairs in one private SharedPreferences
 * file. getInstance and get both build a new wrapper on each call; this is cheap because the
 * platform caches the preferences object per file name. Several getter pairs are aliases over one
 * key, so either name reads the same stored value.
 */
package app.media.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

/**
 * The player's saved settings. Every instance reads and writes the same preferences file, so a
 * value set through one is seen by all.
 */
public class AudioSettings {
    public SharedPreferences prefs;

    public AudioSettings(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences("audio_settings", Context.MODE_PRIVATE);
    }

    public static AudioSettings getInstance(Context context) {
        return new AudioSettings(context);
    }

    public static AudioSettings get(Context context) {
        return getInstance(context);
    }

    /**
     * Zero until it is first set.
     */
    public int getLaunchCount() {
        return prefs.getInt("launch_count", 0);
    }

    public void setLaunchCount(int count) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        prefs.edit().putInt("launch_count", count).apply();
    }

    /**
     * The theme index 0 to 9, in SettingsActivity's colour order.
     */
    public int getTheme() {
        return prefs.getInt("theme", 0);
    }

    public void setTheme(int theme) {
        prefs.edit().putInt("theme", theme).apply();
    }

    public int getSelectedTheme() {
        return getTheme();
    }

    public int getThemeIndex() {
        return getTheme();
    }

    public boolean isBackgroundAudioEnabled() {
        return prefs.getBoolean("background_audio", false);
    }

    public void setBackgroundAudioEnabled(boolean enabled) {
        prefs.edit().putBoolean("background_audio", enabled).apply();
    }

    public boolean isBackgroundAudio() {
        return isBackgroundAudioEnabled();
    }

    public void setBackgroundAudio(boolean enabled) {
        setBackgroundAudioEnabled(enabled);
    }

    /**
     * False by default, so a fresh install shows the one-column list.
     */
    public boolean isGridMode() {
        return prefs.getBoolean("grid_mode", false);
    }

    public void setGridMode(boolean grid) {
        prefs.edit().putBoolean("grid_mode", grid).apply();
    }

    public boolean isGridView() {
        return isGridMode();
    }

    public boolean isPlayAsAudio() {
        return prefs.getBoolean("play_as_audio", false);
    }

    public void setPlayAsAudio(boolean playAsAudio) {
        prefs.edit().putBoolean("play_as_audio", playAsAudio).apply();
    }

    /**
     * Defaults to full sensor, one of the values PlayVideoActivity's rotation button cycles
     * through.
     */
    public int getSavedOrientation() {
        // Holds an ActivityInfo screen orientation constant.
        return prefs.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    public void setSavedOrientation(int orientation) {
        prefs.edit().putInt("orientation", orientation).apply();
    }
}
