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
    public void setCallback(Callback callback) {
        session.setCallback(callback == null ? null : callback.platformCallback);
    }

    /** Sets active. */
    public void setActive(boolean active) {
        session.setActive(active);
    }

    /** Is active. */
    public boolean isActive() {
        return session.isActive();
    }

    /** Releases. */
    public void release() {
        session.release();
    }

    /** Session callback: media button, pause, play, next, previous, stop. */
    public abstract static class Callback {
        /**
         * Only the button event and these five actions reach a subclass; AndroidX's Callback also
         * forwards seek, fast-forward, rewind and custom-action calls, which this stub drops.
         */
        final MediaSession.Callback platformCallback = new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                // Unhandled buttons get the platform's key handling, which ends in the calls below.
                return Callback.this.onMediaButtonEvent(mediaButtonIntent) || super.onMediaButtonEvent(mediaButtonIntent);
            }

            @Override
            public void onPause() {
                Callback.this.onPause();
            }

            @Override
            public void onPlay() {
                Callback.this.onPlay();
            }

            @Override
            public void onSkipToNext() {
                Callback.this.onSkipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                Callback.this.onSkipToPrevious();
            }

            @Override
            public void onStop() {
                Callback.this.onStop();
            }
        };

        /** Media button event; true when handled. */
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            return false;
        }

        /** Pause. */
        public void onPause() {
        }

        /** Play. */
        public void onPlay() {
        }

        /** Skip to next. */
        public void onSkipToNext() {
        }

        /** Skip to previous. */
        public void onSkipToPrevious() {
        }

        /** Stop. */
        public void onStop() {
        }
    }
}
