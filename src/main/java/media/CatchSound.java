package media;

import net.mivira.android.fishing.R;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;

/**
 * Plays the splash of a caught fish once: the big splash from 500 g, the small one below. The pool
 * is released after the sound has played.
 */
public class CatchSound implements SoundPool.OnLoadCompleteListener {
    private final Context context;
    private final SoundPool pool;

    public CatchSound(Context context) {
        this.context = context;
        pool = new SoundPool.Builder().setMaxStreams(1).build();
        pool.setOnLoadCompleteListener(this);
    }

    public void play(int range) {
        pool.load(context, range >= 500 ? R.raw.catch_big : R.raw.catch_small, 1);
        new Handler().postDelayed(pool::release, 2000);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
        }
    }
}
