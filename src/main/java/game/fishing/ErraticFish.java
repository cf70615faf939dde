/*
 * Profile for an erratic fish: it bites at ranges 3 to 9 after 11 to 20 tugs. The first tug comes
 * 3000 to 3999 ms after creation and later tugs come 1000 to 1999 ms apart. The pull strength runs
 * from 1000 up to 1857. invertSecond negates the amplitude of the final settle, and blueKey is
 * switched off.
 */
package game.fishing;

import android.content.Context;

public class ErraticFish extends FishBiteSimulator {
    public ErraticFish(Context context) {
        super(context);
    }

    @Override
    void applyProfile() {
        name = context.getResources().getString(R.string.fishname_erratic);
        this.maxTugs = 20;
        this.minTugs = 10;
        this.delayStep = 2000; // 2 seconds
        this.baseStrength = 1000; // lower base strength
        this.pauseBase = 100;
        this.pauseMax = 1000;
        this.minRange = 3;
        this.maxRange = 10; // very close range
        this.amplitudeA = 6.0f;
        this.amplitudeB = 8.0f;
        this.invertFirst = false;
        this.invertSecond = true;
        this.iconRes = R.drawable.fish_erratic;
        this.videoRes = R.raw.video_sprat;
        this.blueKey = false;
    }
}
