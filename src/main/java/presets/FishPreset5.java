package presets;

import net.mivira.android.fishing.R;

/**
 * Summer bobber 5, the white tip: a heavy float that sways little.
 */
public class FishPreset5 extends FishSettings {
    public FishPreset5() {
        tension = 0.8f;
        maxRotation = 70f;
        baseStep = 5f;
        baseSway = 0.2f;
        basePull = 8;
        baseLength = 440;
        baseSize = 28;
        baseWaterDepth = 230;
        baseCatchRange = 120;
        baseSlack = 6;
        maxSwing = 35;
        tiltStep = 0.03f;
        bobberImage = R.drawable.ic_tip_white;
    }
}
