package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.media3.common.Player;

/**
 * Plain stand-in of the video player's view: a frame holding the TextureView that a player would
 * draw into. Nothing is drawn.
 */
public class PlayerView extends FrameLayout {
    private final TextureView surface;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new TextureView(context);
        addView(surface);
    }

    /** Nothing is drawn, so the player is not kept. */
    public void setPlayer(Player player) {
    }

    public TextureView getVideoSurfaceView() {
        return surface;
    }
}
