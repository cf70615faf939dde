package androidx.media3.exoplayer;

import android.content.Context;

import collect.EffectList;
import playback.PlaybackItem;

/**
 * Plain stand-in of the video player, under the names that the game calls. It decodes and plays
 * nothing, so each call only returns.
 */
public class ExoPlayer {
    public static final class Builder {
        public Builder(Context context) {
        }

        /** Builds the player. */
        public ExoPlayer e() {
            return new ExoPlayer();
        }
    }

    public void stop() {
    }

    /** Releases the player. */
    public void a() {
    }

    /** Plays. */
    public void f() {
    }

    /** Prepares the media item. */
    public void g() {
    }

    /** Sets the video effects. */
    public void i(EffectList effects) {
    }

    /** Sets the media item. */
    public void t(PlaybackItem item) {
    }

    /** Sets the repeat mode. */
    public void R(int repeatMode) {
    }
}
