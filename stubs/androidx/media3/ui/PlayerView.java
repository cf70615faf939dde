package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Plain stand-in of the video player's view: a frame holding the TextureView that a player would
 * draw into. Nothing is drawn.
 */
public class PlayerView extends FrameLayout {
    private final TextureView surface;
    private ExoPlayer player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new TextureView(context);
        addView(surface);
    }

    public void setPlayer(ExoPlayer player) {
        this.player = player;
    }

    public TextureView getVideoSurfaceView() {
        return surface;
    }
}
