/*
 * Sets every tuning field to the baseline: tension 1, rotation 90°, step 6, pull 10, length 403
 * and size 22 at the 1280x700 reference, with the dark tip drawable.
 */
package presets;

import net.mivira.android.fishing.R;

/**
 * Summer bobber 0, the dark tip: Bobber's own defaults.
 */
public class FishPreset0 extends FishSettings {
    public FishPreset0() {
        tension = 1f;
        maxRotation = 90f;
        baseStep = 6f;
        baseSway = 0.3f;
        basePull = 10;
        baseLength = 403;
        baseSize = 22;
        baseWaterDepth = 200;
        baseCatchRange = 100;
        baseSlack = 5;
        maxSwing = 45;
        tiltStep = 0.05f;
        bobberImage = R.drawable.ic_tip_dark;
    }
}
