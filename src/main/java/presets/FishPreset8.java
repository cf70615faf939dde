/*
 * Against winter preset 7, most values rise a step: tension 0.8, step 5, sway 0.15, pull 8, swing
 * 25, length 320 and catch range 80.
 */
package presets;

import net.mivira.android.fishing.R;

/**
 * Winter bobber 1, the cyan nod: a little livelier.
 */
public class FishPreset8 extends FishSettings {
    public FishPreset8() {
        tension = 0.8f;
        maxRotation = 60f;
        baseStep = 5f;
        baseSway = 0.15f;
        basePull = 8;
        baseLength = 320;
        baseSize = 18;
        baseWaterDepth = 160;
        baseCatchRange = 80;
        baseSlack = 3;
        maxSwing = 25;
        tiltStep = 0.03f;
        bobberImage = R.drawable.ic_tip_winter_cyan;
    }
}
