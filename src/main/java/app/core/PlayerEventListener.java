package app.core;

import c.h.b.a.k.n;

import welravia.editor.tiktoevideoplayer.PlayVideoActivity;

public class PlayerEventListener implements n.a_2 {
    public final PlayVideoActivity activity;

    public PlayerEventListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(n previewTimeBar, long position) {
        // seeking stays true from scrub start, so PlaybackUpdater stops overwriting the bar
        // position while dragging.
        activity.playbackHolder.seeking = true;
        PlayVideoActivity.touchInteraction(activity);
    }

    @Override
    public void a(n previewTimeBar, long position) {
        PlayVideoActivity.touchInteraction(activity);
    }

    @Override
    public void a(n previewTimeBar, long position, boolean canceled) {
        // The player moves to the dropped position whether or not canceled is true.
        c.h.b.a.F player = activity.playbackHolder.getPlayer();
        player.j.d();
        player.b.a(position);
        activity.previewTimeBar.setPosition(position);
        PlayVideoActivity.touchInteraction(activity);
    }
}
