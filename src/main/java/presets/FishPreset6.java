/*
 * Matches preset 0 except for length 400 instead of 403, rotation 85° instead of 90°, tilt step
 * 0.06 instead of 0.05, and the pink tip.
 */
package presets;

import net.mivira.android.fishing.R;

/**
 * Summer bobber 6, the pink tip: a balanced float.
 */
public class FishPreset6 extends FishSettings {
    public FishPreset6() {
        tension = 1f;
        maxRotation = 85f;
        baseStep = 6f;
        baseSway = 0.3f;
        basePull = 10;
        baseLength = 400;
        baseSize = 22;
        baseWaterDepth = 200;
        baseCatchRange = 100;
        baseSlack = 5;
        maxSwing = 45;
        tiltStep = 0.06f;
        bobberImage = R.drawable.ic_tip_pink;
    }
}
