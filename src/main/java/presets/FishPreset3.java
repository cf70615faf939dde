/*
 * Compared with preset 0, a bigger float (26) that moves less: step 5, sway 0.25, pull 9, tension
 * 0.9, catch range 110 and swing limited to 40.
 */
package presets;

import net.mivira.android.fishing.R;

/**
 * Summer bobber 3, the yellow tip: a thick, steady float.
 */
public class FishPreset3 extends FishSettings {
    public FishPreset3() {
        tension = 0.9f;
        maxRotation = 75f;
        baseStep = 5f;
        baseSway = 0.25f;
        basePull = 9;
        baseLength = 403;
        baseSize = 26;
        baseWaterDepth = 200;
        baseCatchRange = 110;
        baseSlack = 6;
        maxSwing = 40;
        tiltStep = 0.04f;
        bobberImage = R.drawable.ic_tip_yellow;
    }
}
