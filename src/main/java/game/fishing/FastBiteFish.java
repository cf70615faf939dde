/*
 * Profile for a fast-biting fish, equal to the active one except that the range starts at 10. It
 * bites from ranges 10 to 499 after 1 to 5 tugs, the first tug comes 10000 to 14999 ms in, and the
 * pull strength runs from 2500 up to 4994.
 */
package game.fishing;

import android.content.Context;

public class FastBiteFish extends FishBiteSimulator {
    public FastBiteFish(Context context) {
        super(context);
    }

    @Override
    void applyProfile() {
        name = context.getResources().getString(R.string.fishname_fastbite);
        this.maxTugs = 5;
        this.minTugs = 1;
        this.delayStep = 5000; //5 seconds
        this.baseStrength = 2500;
        this.pauseBase = 500;
        this.pauseMax = 5000;
        this.minRange = 10;
        this.maxRange = 500;
        this.amplitudeA = 6.0f;
        this.amplitudeB = 6.0f;
        this.invertFirst = false;
        this.invertSecond = false;
        this.iconRes = R.drawable.fish_fast;
        this.videoRes = R.raw.video_crucian;
    }
}
