/*
 * Compared with preset 0, lengthens the float from 403 to 420 and enlarges it from 22 to 24, with
 * tension 1.1 and rotation capped at 80° instead of 90°.
 */
package presets;

import net.mivira.android.fishing.R;

/**
 * Summer bobber 2, the orange tip: a long float.
 */
public class FishPreset2 extends FishSettings {
    public FishPreset2() {
        tension = 1.1f;
        maxRotation = 80f;
        baseStep = 6f;
        baseSway = 0.35f;
        basePull = 11;
        baseLength = 420;
        baseSize = 24;
        baseWaterDepth = 210;
        baseCatchRange = 100;
        baseSlack = 5;
        maxSwing = 45;
        tiltStep = 0.05f;
        bobberImage = R.drawable.ic_tip_orange;
    }
}
