package playback;

import android.net.Uri;

/**
 * Plain stand-in of the video player's media item: the uri of what to play.
 */
public final class PlaybackItem {
    public final Uri uri;

    private PlaybackItem(Uri uri) {
        this.uri = uri;
    }

    public static PlaybackItem fromUri(Uri uri) {
        return new PlaybackItem(uri);
    }
}
