/*
 * Launches the main game activity as the system does and drives looper time to check the splash
 * and scenery, the lake ambience, the vibration patterns for tugs and bites, strike outcomes,
 * state saved across restarts, fish choice by bait and level, the level table and the progress
 * bar. setUp clears the FishingState and Prefs singletons and turns off baits 1 to 3. launch keeps
 * the controller so tests can drive the same activity's lifecycle, waitFor polls the vibrator, and
 * text and shownImage read what views show.
 */
package net.mivira.android.fishing.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fishing.game.FishingState;
import game.fishing.ErraticFish;
import game.fishing.FastBiteFish;
import game.fishing.FishBiteSimulator;
import game.fishing.ModerateBiteFish;
import game.fishing.ReelingFish;
import net.mivira.android.fishing.R;
import prefs.Prefs;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main game screen, launched as Android launches it, with looper time driven. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Vibrator patterns; the test tells a tug from a bite by which pattern the vibrator last
     * received.
     */
    static final long[] TUG = {0, 30, 300}, BITE = {0, 40, 200};
    Application app = RuntimeEnvironment.getApplication();
    FishingState s;
    ActivityController<FishingMainActivity> controller;
    FishingMainActivity a;

    /** Fresh singletons, as after a new install; only the crucian (bait 4) bites. */
    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(FishingState.class, "instance", null);
        ReflectionHelpers.setStaticField(Prefs.class, "instance", null);
        s = FishingState.getInstance(app);
        s.bait1Allowed = s.bait2Allowed = s.bait3Allowed = false;
    }

    void launch() {
        controller = Robolectric.buildActivity(FishingMainActivity.class).setup();
        a = controller.get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    long[] vibration() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern();
    }

    void waitFor(long[] pattern) {
        // Polls in 100 ms steps for up to 900 steps, 90 s of looper time, then asserts so a
        // timeout fails showing both arrays.
        for (int i = 0; i < 900 && !java.util.Arrays.equals(pattern, vibration()); i++) idle(100);
        assertArrayEquals(pattern, vibration());
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    int shownImage() {
        // getCreatedFromResId gives the resource the drawable was loaded from, so callers compare
        // it with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(R.id.imgAction)).getDrawable()).getCreatedFromResId();
    }

    /** The bobber goes out and the result shows; Robolectric runs its fade to the end at once. */
    void strike() {
        a.findViewById(R.id.btnCast).performClick();
        idle(1500);
    }

    @Test
    public void startShowsTheLakeAndBobberAndPlaysTheAmbience() {
        s.lakeId = 2;
        launch();
        assertEquals(View.VISIBLE, a.findViewById(R.id.splash).getVisibility());
        // The splash is still up at launch and gone after 3.1 s of looper time.
        idle(3100);
        assertEquals(View.GONE, a.findViewById(R.id.splash).getVisibility());
        BitmapDrawable left = (BitmapDrawable) ((ImageView) a.findViewById(R.id.leftcat)).getDrawable();
        // Lake 2 gives the log scenery; SettingsTest expects the same image after choosing lake 2
        // there.
        assertEquals(R.drawable.left_log, shadowOf(left.getBitmap()).getCreatedFromResId());
        // The bobber has dropped and settles on the water.
        Object bobber = ReflectionHelpers.getField(a.findViewById(R.id.custom1), "state");
        // Either state is accepted because the bobber may not have finished settling by this
        // point.
        assertTrue(bobber.toString(), bobber.toString().matches("release|calm"));
        SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "lakeSound"), "pool");
        // Robolectric's SoundPool only counts a sound as played after its load is reported, so the
        // test reports the ambience loaded first.
        shadowOf(pool).notifyResourceLoaded(R.raw.lake_log, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.lake_log));
        assertEquals(2, a.getWindow().getInsetsController().getSystemBarsBehavior());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void winterShowsTheWinterTreesAndMutedPlaysNothing() {
        s.season = 1;
        s.muted = true;
        launch();
        BitmapDrawable right = (BitmapDrawable) ((ImageView) a.findViewById(R.id.rightcat)).getDrawable();
        assertEquals(R.drawable.right_tree_winter, shadowOf(right.getBitmap()).getCreatedFromResId());
        // Muted, the activity creates no ambience object at all.
        assertNull(ReflectionHelpers.getField(a, "lakeSound"));
    }

    /** Tugs vibrate and hint, the bite opens the window, and a strike in it lands the catch. */
    @Test
    public void castTugsBitesAndAStrikeInTheWindowCatches() {
        s.helpShown = true;
        s.premium = true;
        launch();
        waitFor(TUG);
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.cast_fish_tugged), R.id.text));
        waitFor(BITE);
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.cast_fish_settled), R.id.text));
        strike();
        assertEquals("Crucian", text(R.id.tvName));
        // dailyWeight holds this catch's weight, the one shown in grams; e.g. 600 g gives 600 / 10
        // / 2 / 2 = 15 points.
        int range = s.dailyWeight;
        assertEquals(range + "g", text(R.id.tvSize));
        // Premium and hints each halve the points.
        int points = (int) (range / 10f / 2 / 2);
        assertEquals(points + " points", text(R.id.tvPoints));
        assertEquals(View.VISIBLE, a.findViewById(R.id.erraticPlayerView2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.imgAction).getVisibility());
        assertEquals(1, s.crucianCount);
        assertEquals(range, s.crucianWeight);
        assertEquals(points, s.crucianPoints);
        assertEquals(points, s.points);
        // The record flag is set only for a weight above 450 g.
        assertEquals(range > 450, ReflectionHelpers.getField(a, "recordExists"));
    }

    @Test
    public void aShakeBeforeAnyBiteShowsTheBait() throws Exception {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer so getDefaultSensor finds one and the activity listens to it.
        shadowOf(sm).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        s.axeleroEnabled = true;
        launch();
        idle(3000);
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A still sample first, then after the wait a large jerk on all axes that counts as a
        // shake.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[3]).build());
        // The activity throttles samples by the wall clock, which Robolectric leaves running.
        Thread.sleep(150);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{30, 30, 30}).build());
        idle(1500);
        // The bait image shows and no empty strike is counted, since the shake is not a strike.
        assertEquals(R.drawable.ic_seledey_big, shownImage());
        assertEquals(0, s.emptyCount);
    }

    @Test
    public void aStrikeAfterTheWindowShowsEmptyAndCountsIt() {
        launch();
        waitFor(BITE);
        // Another 6 s after the bite outlasts the bite window, so the strike comes too late.
        idle(6000);
        strike();
        assertEquals(R.drawable.ic_empty_big, shownImage());
        assertEquals(1, s.emptyCount);
        assertEquals(0, s.crucianCount);
    }

    /** The bar runs from the pre-catch total after the catch fades; its end credits the level. */
    @Test
    public void aCatchRunsTheProgressBarAndItsEndCreditsTheLevel() {
        // A saved total of 99 is one short of level 2, so the 40 from this catch takes the total
        // to 139 and into level 2.
        app.getSharedPreferences("Prefs", 0).edit().putInt("TotalPoints", 99).commit();
        launch();
        s.points = 40;
        waitFor(BITE);
        strike();
        // a.points still holds the pre-catch 40, the value the progress bar runs from.
        assertEquals(40, a.points);
        assertEquals("" + s.points, text(R.id.progress_score));
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        assertEquals(2, Prefs.getInstance(app).getLevel());
        assertFalse(Prefs.getInstance(app).getRankDate().isEmpty());
        // The bonus splash ends on the level reached.
        idle(3000);
        assertEquals("2", text(R.id.splash_message));
    }

    @Test
    public void stateIsSavedOnPauseAndANewDayResetsTheDay() {
        launch();
        s.carpCount = 3;
        s.points = 30;
        // Tearing down saves the state; clearing the singleton then makes the next launch read it
        // back from preferences.
        controller.pause().stop().destroy();
        ReflectionHelpers.setStaticField(FishingState.class, "instance", null);
        launch();
        s = FishingState.getInstance(app);
        assertEquals(3, s.carpCount);
        assertEquals(30, s.points);
        // Setting yesterday's day makes the pause and resume see a new day and reset the day's
        // counts and points.
        s.dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;
        controller.pause().resume();
        assertEquals(0, s.carpCount);
        assertEquals(0, s.points);
    }

    FishBiteSimulator choose() throws Exception {
        // chooseFish is private, so it is called by reflection on the launched activity.
        Method m = FishingMainActivity.class.getDeclaredMethod("chooseFish", FishingState.class);
        m.setAccessible(true);
        return (FishBiteSimulator) m.invoke(a, s);
    }

    /** Only unlocked levels with allowed baits are drawn; none left gives no fish. */
    @Test
    public void chooseFishDrawsOnlyUnlockedAllowedBaits() throws Exception {
        launch();
        s.bait1Allowed = s.bait3Allowed = true;
        for (int i = 0; i < 200; i++) {
            FishBiteSimulator f = choose();
            // Each fish is stopped so its scheduled bite work does not go on running after the
            // draw.
            f.stop();
            assertTrue(f.getClass().getSimpleName(),
                    f instanceof ErraticFish || f instanceof ReelingFish || f instanceof FastBiteFish);
        }
        s.bait1Allowed = s.bait3Allowed = s.bait4Allowed = s.bait5Allowed = s.bait6Allowed = s.bait7Allowed = false;
        // At level 20 with only bait 8 allowed, the draw gives its fish; turning bait 8 off too
        // leaves nothing, so null.
        s.setMaxLevel(20);
        assertTrue(choose() instanceof ModerateBiteFish);
        s.bait8Allowed = false;
        assertNull(choose());
    }

    /** Level n spans 50n(n-1) to 50n(n+1); crossing into level 5 unlocks its fish. */
    @Test
    public void levelTableEdgesAndTheBonus() {
        Prefs p = Prefs.getInstance(app);
        // Total 99 lies in level 1 (0 to 100), and 100 starts level 2 (100 to 300), so the lower
        // bound belongs to the higher level.
        assertEquals(0, p.getLevelMinPoints(99));
        assertEquals(100, p.getLevelMaxPoints(99));
        assertEquals(100, p.getLevelMinPoints(100));
        assertEquals(300, p.getLevelMaxPoints(100));
        // addPoints returns 0 when no level is crossed; 99 + 901 = 1000 = 50 × 5 × 4, the start of
        // level 5, so it returns 5.
        assertEquals(0, p.addPoints(99));
        assertEquals(5, p.addPoints(901));
        assertEquals(5, p.getLevel());
        assertTrue(s.level5Unlocked);
        assertFalse(s.level10Unlocked);
        // The reached level is also saved as MaxLevel in the Fishing preferences.
        assertEquals(5, app.getSharedPreferences("Fishing", 0).getInt("MaxLevel", 0));
    }

    /** Total 250 of level 100-300 fills 0.75; a gain of 80 (0.4) is clipped to the 0.25 left. */
    @Test
    public void progressBarFractionsAreClippedAtTheLevelEnd() {
        launch();
        a.progressBar.showProgress(250, 80);
        int max = (int) app.getResources().getDimension(R.dimen.progress_bar_width);
        assertEquals((int) (max * 0.75f), a.findViewById(R.id.progress_fill).getLayoutParams().width);
        // After 400 ms the slider shows the clipped gain and the fill reaches the full width.
        idle(400);
        assertEquals((int) (0.25f * max), a.findViewById(R.id.progress_slider).getLayoutParams().width);
        assertEquals(max, a.findViewById(R.id.progress_fill).getLayoutParams().width);
    }
}
