/*
 * Profile for a reeling fish: it bites at ranges 10 to 299 after 1 to 5 tugs. The first tug comes
 * 9000 to 12999 ms after creation, and the pull strength runs from 2000 up to 3993. invertSecond
 * negates the final settle amplitude, and blueKey is switched off.
 */
package game.fishing;

import android.content.Context;

public class ReelingFish extends FishBiteSimulator {
    public ReelingFish(Context context) {
        super(context);
    }

    @Override
    void applyProfile() {
        name = context.getResources().getString(R.string.fishname_reeling);
        this.maxTugs = 5;
        this.minTugs = 1;
        this.delayStep = 5000; //5 seconds
        this.baseStrength = 2000; // lower base strength
        this.pauseBase = 300;
        this.pauseMax = 4000;
        this.minRange = 10;
        this.maxRange = 300;
        this.amplitudeA = 8.0f;
        this.amplitudeB = 8.0f;
        this.invertFirst = false;
        this.invertSecond = true;
        this.iconRes = R.drawable.fish_reeling;
        this.videoRes = R.raw.video_perch;
        this.blueKey = false;
    }
}
