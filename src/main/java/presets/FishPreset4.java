/*
 * Compared with preset 0, shorter (360) and smaller (18), with the faster step 8, stronger pull
 * 13, tension 1.3, wider swing 55 and a narrower catch range of 80.
 */
package presets;

import net.mivira.android.fishing.R;

/**
 * Summer bobber 4, the green tip: a short, lively float.
 */
public class FishPreset4 extends FishSettings {
    public FishPreset4() {
        tension = 1.3f;
        maxRotation = 90f;
        baseStep = 8f;
        baseSway = 0.45f;
        basePull = 13;
        baseLength = 360;
        baseSize = 18;
        baseWaterDepth = 170;
        baseCatchRange = 80;
        baseSlack = 4;
        maxSwing = 55;
        tiltStep = 0.07f;
        bobberImage = R.drawable.ic_tip_green;
    }
}
