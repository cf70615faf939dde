package androidx.media3.common;

/**
 * Plain stand-in of the video player's interface: the repeat mode that the game sets.
 */
public interface Player {
    int REPEAT_MODE_ONE = 1;
}
