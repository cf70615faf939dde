/*
 * Holds the lowest values of the three winter presets: tension 0.6, rotation 50°, pull 6, length
 * 280, size 14, catch range 60, slack 2 and swing 15.
 */
package presets;

import net.mivira.android.fishing.R;

/**
 * Winter bobber 2, the purple nod: the most sensitive.
 */
public class FishPreset9 extends FishSettings {
    public FishPreset9() {
        tension = 0.6f;
        maxRotation = 50f;
        baseStep = 4f;
        baseSway = 0.1f;
        basePull = 6;
        baseLength = 280;
        baseSize = 14;
        baseWaterDepth = 140;
        baseCatchRange = 60;
        baseSlack = 2;
        maxSwing = 15;
        tiltStep = 0.02f;
        bobberImage = R.drawable.ic_tip_winter_purple;
    }
}
