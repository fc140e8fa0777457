// Stand-in for the support library's MediaSessionCompat: backed by the platform android.media.session.MediaSession.
package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;

public class MediaSessionCompat {
    public final MediaSession session;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
    }

    /** Sets the callback. */
    public void a(a_2 callback) {
        session.setCallback(callback == null ? null : callback.platformCallback);
    }

    /** Sets active. */
    public void a(boolean active) {
        session.setActive(active);
    }

    /** Is active. */
    public boolean e() {
        return session.isActive();
    }

    /** Releases. */
    public void d() {
        session.release();
    }

    /** Session callback: media button, pause, play, next, previous, stop. */
    public abstract static class a_2 {
        final MediaSession.Callback platformCallback = new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                // Unhandled buttons get the platform's key handling, which ends in the calls below.
                return a_2.this.a(mediaButtonIntent) || super.onMediaButtonEvent(mediaButtonIntent);
            }

            @Override
            public void onPause() {
                a_2.this.b();
            }

            @Override
            public void onPlay() {
                a_2.this.c();
            }

            @Override
            public void onSkipToNext() {
                a_2.this.f();
            }

            @Override
            public void onSkipToPrevious() {
                a_2.this.g();
            }

            @Override
            public void onStop() {
                a_2.this.h();
            }
        };

        /** Media button event; true when handled. */
        public boolean a(Intent mediaButtonEvent) {
            return false;
        }

        /** Pause. */
        public void b() {
        }

        /** Play. */
        public void c() {
        }

        /** Skip to next. */
        public void f() {
        }

        /** Skip to previous. */
        public void g() {
        }

        /** Stop. */
        public void h() {
        }
    }
}
