/*
 * Opens the settings activity from the intent the game's menu button starts, changes controls
 * there, goes back and checks the values reach the running game. setUp clears the FishingState and
 * Prefs singletons, sets up the game, clicks the menu, checks the intent's target, pauses the game
 * as the system would and builds the settings screen with that intent. back finishes the settings
 * screen and resumes the game, which is when the game picks up the new values.
 */
package net.mivira.android.fishing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import fishing.game.FishingState;
import game.fishing.ErraticFish;
import game.fishing.FishBiteSimulator;
import game.fishing.ReelingFish;
import net.mivira.android.fishing.R;
import prefs.Prefs;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen, opened from the game's menu button; back returns to the game. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<FishingMainActivity> game;
    ActivityController<SettingsActivity> screen;
    SettingsActivity settings;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(FishingState.class, "instance", null);
        ReflectionHelpers.setStaticField(Prefs.class, "instance", null);
        game = Robolectric.buildActivity(FishingMainActivity.class).setup();
        // The menu click only records the started intent under Robolectric, so the settings
        // activity is built from it by hand.
        game.get().findViewById(R.id.btnMenu).performClick();
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing before the settings screen starts makes the later resume a real lifecycle step
        // for the game.
        game.pause();
        screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        settings = screen.get();
    }

    /** Back: the settings screen leaves and the game resumes with its values. */
    void back() {
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        screen.pause().stop().destroy();
        game.resume();
    }

    @Test
    public void lakeAndSoundReachTheGame() {
        ((Spinner) settings.findViewById(R.id.lake)).setSelection(2);
        ((CheckBox) settings.findViewById(R.id.muted)).setChecked(true);
        // Captured before going back; with mute on no new ambience is made, so the field must
        // still hold this object.
        Object stopped = ReflectionHelpers.getField(game.get(), "lakeSound");
        back();
        ImageView left = game.get().findViewById(R.id.leftcat);
        // Lake 2 chosen here gives the log scenery, as lakeId 2 does at launch.
        assertEquals(R.drawable.left_log,
                shadowOf(((BitmapDrawable) left.getDrawable()).getBitmap()).getCreatedFromResId());
        // The ambience stopped with the pause and no new one starts.
        assertSame(stopped, ReflectionHelpers.getField(game.get(), "lakeSound"));
        // Mute is saved under MUTE in the Fishing preferences.
        assertTrue(app.getSharedPreferences("Fishing", 0).getBoolean("MUTE", false));
    }

    /** Bait 3 disallows baits 1 and 3, so casts never bring their fish. */
    @Test
    public void baitReachesChooseFish() throws Exception {
        ((Spinner) settings.findViewById(R.id.bait)).setSelection(3);
        // Going back resumes the game, so the bait choice is in FishingState before chooseFish
        // runs.
        back();
        FishingState s = FishingState.getInstance(app);
        assertFalse(s.bait1Allowed);
        assertFalse(s.bait3Allowed);
        Method choose = FishingMainActivity.class.getDeclaredMethod("chooseFish", FishingState.class);
        choose.setAccessible(true);
        // 100 draws with the two baits off should never produce their fish; each is stopped so its
        // scheduled work ends.
        for (int i = 0; i < 100; i++) {
            FishBiteSimulator fish = (FishBiteSimulator) choose.invoke(game.get(), s);
            fish.stop();
            assertFalse(fish instanceof ErraticFish || fish instanceof ReelingFish);
        }
    }
}
