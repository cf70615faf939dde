/*
 * Profile for a quick fish: it bites at ranges 30 to 199 after 1 to 5 tugs. The first tug comes
 * 10000 to 14999 ms after creation and later tugs come 5000 to 9999 ms apart. The pull strength
 * runs from 2500 up to 4985.
 */
package game.fishing;

import android.content.Context;

public class QuickFish extends FishBiteSimulator {
    public QuickFish(Context context) {
        super(context);
    }

    @Override
    void applyProfile() {
        name = context.getResources().getString(R.string.fishname_quickfish);
        this.maxTugs = 5;
        this.minTugs = 1;
        this.delayStep = 5000; //5 seconds
        this.baseStrength = 2500;
        this.pauseBase = 500;
        this.pauseMax = 5000;
        this.minRange = 30;
        this.maxRange = 200;
        this.amplitudeA = 6.0f;
        this.amplitudeB = 6.0f;
        this.invertFirst = false;
        this.invertSecond = false;
        this.iconRes = R.drawable.fish_quick;
        this.videoRes = R.raw.video_roach;
    }
}
