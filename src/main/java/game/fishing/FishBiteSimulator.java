/*
 * Plays out one fish's bite on a Handler timer. The subclass profile fills the tuning fields, then
 * the constructor rolls a random range and a tug count and schedules BiteTask. Each run sends one
 * tug to the float listener and reschedules itself until the count reaches zero. The next run then
 * reports the bite to both listeners and schedules nothing more. Most derived values scale
 * linearly with where currentRange sits between minRange and maxRange, and stop cancels any
 * pending run.
 */
package game.fishing;

import android.content.Context;
import android.os.Handler;

import java.util.Random;

//abstract class that simulates a fish biting.
public abstract class FishBiteSimulator {

    private FloatListener floatListener;
    private BiteListener biteListener;
    String name = "fish";
    public int maxTugs = 5; //tugs before the bite when currentRange is minRange
    public int minTugs = 1; //tugs before the bite when currentRange is maxRange
    public int delayStep = 5000; // 5 seconds
    public int baseStrength = 2500;
    public int pauseBase = 500;
    public int pauseMax = 5000;
    public int minRange = 10;
    public int maxRange = 500;
    public int iconRes = R.drawable.fish_fast;
    public int videoRes = R.raw.video_crucian;
    float amplitudeA = 6.0f;
    float amplitudeB = 6.0f;
    boolean invertFirst = false, invertSecond = false;
    public boolean blueKey = true;

    /**
     * These initializers run before the constructor body, so they copy the base defaults rather
     * than the profile; the constructor and rollNextBite overwrite each of them.
     */
    private float currentAmplitude = amplitudeA;
    private int floatIndex = 500;
    private int nextDelay = delayStep;
    private int remainingBites = maxTugs;
    private int currentRange = minRange;
    private Random random = new Random();
    /**
     * A no-argument Handler binds to the creating thread's Looper, so construction needs a Looper
     * thread, and every BiteTask run happens on that thread.
     */
    private Handler handler = new Handler();
    private BiteTask biteTask = new BiteTask();
    Context context;

        public FishBiteSimulator(Context context)
    {
        this.context = context;
        // Runs after context is set because the profiles read their name from its resources; it
        // also runs before any subclass field initializer.
        applyProfile();
        // nextInt requires maxRange greater than minRange, and the result lies from minRange to
        // maxRange - 1.
        currentRange = random.nextInt(maxRange-minRange)+minRange;
        // scales linearly from maxTugs at minRange down to minTugs at maxRange
        remainingBites = (int)(minTugs - ((float)(currentRange-minRange)/(maxRange-minRange)-1.0f)*(maxTugs-minTugs));
        rollNextBite();
        // The first wait adds delayStep to the rolled pause; with the defaults that is 5000 to
        // 9999 plus 5000, or 10000 to 14999 ms.
        nextDelay += delayStep;
        handler.postDelayed(biteTask, nextDelay);
    }

    private void rollNextBite() {
        // The pause ranges from pauseMax to 2 * pauseMax - 1 ms.
        nextDelay = pauseMax + random.nextInt(pauseMax);
        int jitter = pauseBase / 4 + random.nextInt(pauseBase);
        // Multiplying before the integer division keeps precision; e.g. pauseBase 500 at the
        // midpoint adds 250 to a jitter of 125 to 624.
        floatIndex = jitter + pauseBase * (currentRange-minRange) / (maxRange-minRange);
        currentAmplitude = random.nextFloat() * amplitudeA + amplitudeA*(currentRange-minRange)/(maxRange-minRange)/2;
        if(invertFirst){currentAmplitude *= -1.0f;}
    }

    private class BiteTask implements Runnable {
        @Override
        public void run() {
            // Clears any other queued run first, so at most one stays pending after this run
            // reschedules.
            handler.removeCallbacks(biteTask);
            if (remainingBites > 0) {
                float offset = random.nextFloat() * amplitudeB / 2.0f + amplitudeB*(currentRange-minRange)/(maxRange-minRange);
                if(random.nextBoolean()) offset *= -1.0f;
                if (floatListener != null) floatListener.onTug(currentAmplitude, floatIndex, offset/4.0f);
                --remainingBites;
                rollNextBite();
                handler.postDelayed(biteTask, nextDelay);
            } else {
                // This branch posts nothing, so the sequence ends after one bite unless a new
                // simulator is made.
                currentAmplitude = random.nextFloat() * amplitudeA / 2.0f + amplitudeA*(currentRange-minRange)/(maxRange-minRange);
                if(invertSecond) currentAmplitude *= -1.0f;
                float offset = random.nextFloat() * amplitudeB / 2.0f + amplitudeB*(currentRange-minRange)/(maxRange-minRange);
                if(random.nextBoolean()) offset *= -1.0f;
                // Integer math from baseStrength up to just under twice it; e.g. base 2500 with
                // range 10 to 500 at 255 gives 2500 + 2500 * 245 / 490 = 3750.
                int pullStrength = baseStrength + baseStrength * (currentRange - minRange)/(maxRange - minRange);
                if (biteListener != null) biteListener.onBite(pullStrength);
                // The listener gets half the final amplitude, and the pull strength goes in its
                // int argument.
                if (floatListener != null) floatListener.onSettle(currentAmplitude/2, pullStrength, offset );
            }
        }
    }
    public void stop() {
        handler.removeCallbacks(biteTask);
    }

    public String getName()
    {
        return name;
    }
    public int getIconRes()
    {
        return iconRes;
    }

    public int getCurrentRange()
    {
        return currentRange;
    }

    public void setFloatListener(FloatListener l)
    {
        floatListener = l;
    }
    public void setBiteListener(BiteListener l)
    {
        biteListener = l;
    }

    public interface FloatListener {
        void onTug(float amplitude, int index, float offset);
        void onSettle(float amplitude, int index, float offset);
    }
    public interface BiteListener {
        void onBite(int strength);
    }
    abstract void applyProfile();
}
