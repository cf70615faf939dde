package presets;

import net.mivira.android.fishing.R;

/**
 * Summer bobber 1, the red tip: a light float that follows the fish quickly.
 */
public class FishPreset1 extends FishSettings {
    public FishPreset1() {
        tension = 1.2f;
        maxRotation = 90f;
        baseStep = 7f;
        baseSway = 0.4f;
        basePull = 12;
        baseLength = 380;
        baseSize = 20;
        baseWaterDepth = 180;
        baseCatchRange = 90;
        baseSlack = 4;
        maxSwing = 50;
        tiltStep = 0.06f;
        bobberImage = R.drawable.ic_tip_red;
    }
}
