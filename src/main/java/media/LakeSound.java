package media;

import net.mivira.android.fishing.R;

import android.content.Context;
import android.media.SoundPool;

/**
 * Loops the ambience of a lake, by the same lake ids 0 to 9 as its scene pictures, until stop.
 */
public class LakeSound implements SoundPool.OnLoadCompleteListener {
    private static final int[] AMBIENCE = {R.raw.lake_lily_pad, R.raw.lake_island, R.raw.lake_log,
            R.raw.lake_milo, R.raw.lake_steeple, R.raw.lake_owl, R.raw.lake_headstone,
            R.raw.lake_catfish, R.raw.lake_tree, R.raw.lake_lifebuoy};
    private final Context context;
    private final SoundPool pool;

    public LakeSound(Context context) {
        this.context = context;
        pool = new SoundPool.Builder().setMaxStreams(1).build();
        pool.setOnLoadCompleteListener(this);
    }

    public void start(int lakeId) {
        pool.load(context, AMBIENCE[lakeId], 1);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            // Loop -1 repeats until the pool is released.
            soundPool.play(sampleId, 1f, 1f, 1, -1, 1f);
        }
    }

    public void stop() {
        pool.release();
    }
}
