package androidx.media3.common;

import android.net.Uri;

/**
 * Plain stand-in of the video player's media item: the uri of what to play.
 */
public final class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
