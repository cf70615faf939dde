/*
 * Winter tuning calmer than summer presets 0 to 6: tension 0.7, sway 0.1 and swing 20, on a short
 * float of length 300 with depth 150 and catch range 70.
 */
package presets;

import net.mivira.android.fishing.R;

/**
 * Winter bobber 0, the blue nod for fishing through the ice.
 */
public class FishPreset7 extends FishSettings {
    public FishPreset7() {
        tension = 0.7f;
        maxRotation = 60f;
        baseStep = 4f;
        baseSway = 0.1f;
        basePull = 7;
        baseLength = 300;
        baseSize = 16;
        baseWaterDepth = 150;
        baseCatchRange = 70;
        baseSlack = 3;
        maxSwing = 20;
        tiltStep = 0.02f;
        bobberImage = R.drawable.ic_tip_winter_blue;
    }
}
