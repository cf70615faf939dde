package presets;

/**
 * One bobber's tuning, copied into Bobber's base fields by applySettings. Sizes and speeds are for
 * the 1280x700 reference screen that Bobber scales from; bobberImage is the drawable it shows.
 */
public class FishSettings {
    public float tension;
    public float maxRotation;
    public float baseStep;
    public float baseSway;
    public int basePull;
    public int baseLength;
    public int baseSize;
    public int baseWaterDepth;
    public int baseCatchRange;
    public int baseSlack;
    public int maxSwing;
    public float tiltStep;
    public int bobberImage;
}
