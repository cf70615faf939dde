package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.util.List;

/**
 * Plain stand-in of the video player, under the names that the game calls. It decodes and plays
 * nothing, so each call only returns.
 */
public class ExoPlayer implements Player {
    public static final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }

    public void stop() {
    }

    public void release() {
    }

    public void play() {
    }

    public void prepare() {
    }

    public void setVideoEffects(List<?> effects) {
    }

    public void setMediaItem(MediaItem item) {
    }

    public void setRepeatMode(int repeatMode) {
    }
}
