/*
 * Profile for a lazy fish: it bites at ranges 400 to 1499 after 1 to 3 tugs. The first tug comes
 * 24000 to 27999 ms after creation and later tugs come 4000 to 7999 ms apart. The pull strength
 * runs from 5000 up to 9995.
 */
package game.fishing;

import android.content.Context;

public class LazyFish extends FishBiteSimulator {
    public LazyFish(Context context) {
        super(context);
    }

    @Override
    void applyProfile() {
        name = context.getResources().getString(R.string.fishname_lazy);
        this.maxTugs = 3;
        this.minTugs = 1;
        this.delayStep = 20000; // 20 seconds
        this.baseStrength = 5000;
        this.pauseBase = 1000;
        this.pauseMax = 4000;
        this.minRange = 400;
        this.maxRange = 1500;
        this.amplitudeA = 5.0f;
        this.amplitudeB = 5.0f;
        this.invertFirst = false;
        this.invertSecond = false;
        this.iconRes = R.drawable.fish_lazy;
        this.videoRes = R.raw.video_tench;
    }
}
