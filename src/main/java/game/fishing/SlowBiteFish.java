/*
 * Profile for a slow biter: it bites at ranges 300 to 1999 after 1 to 3 tugs. The first tug comes
 * 24000 to 27999 ms after creation and later tugs come 4000 to 7999 ms apart. The pull strength
 * runs from 5000 up to 9997.
 */
package game.fishing;

import android.content.Context;

public class SlowBiteFish extends FishBiteSimulator {
    public SlowBiteFish(Context context) {
        super(context);
    }

    @Override
    void applyProfile() {
        name = context.getResources().getString(R.string.fishname_slowbite);
        this.maxTugs = 3;
        this.minTugs = 1;
        this.delayStep = 20000; //20 seconds
        this.baseStrength = 5000;
        this.pauseBase = 1000;
        this.pauseMax = 4000;
        this.minRange = 300;
        this.maxRange = 2000;
        this.amplitudeA = 5.0f;
        this.amplitudeB = 5.0f;
        this.invertFirst = false;
        this.invertSecond = false;
        this.iconRes = R.drawable.fish_slow;
        this.videoRes = R.raw.video_bream;
    }
}
