/*
 * Profile for an active fish: it bites from ranges 100 to 499 after 1 to 5 tugs. The first tug
 * comes 10000 to 14999 ms after creation and later tugs come 5000 to 9999 ms apart. The pull
 * strength runs from 2500 up to 4993 at the far end.
 */
package game.fishing;

import android.content.Context;

public class ActiveFish extends FishBiteSimulator {
    public ActiveFish(Context context) {
        super(context);
    }

    @Override
    void applyProfile() {
        name = context.getResources().getString(R.string.fishname_active);
        this.maxTugs = 5;
        this.minTugs = 1;
        this.delayStep = 5000; //5 seconds
        this.baseStrength = 2500;
        this.pauseBase = 500;
        this.pauseMax = 5000;
        this.minRange = 100;
        this.maxRange = 500;
        this.amplitudeA = 6.0f;
        this.amplitudeB = 6.0f;
        this.invertFirst = false;
        this.invertSecond = false;
        this.iconRes = R.drawable.fish_active;
        this.videoRes = R.raw.video_rudd;
    }
}
