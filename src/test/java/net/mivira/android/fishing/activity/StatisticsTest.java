/*
 * Opens the statistics activity from the intent the game's stats button starts, after filling in
 * the day's catches, and checks the list rows, the day's totals, weight formatting, the share and
 * rate intents, and back. setUp clears the FishingState and Prefs singletons. open sets the game
 * up first and then writes the catches into the same FishingState instance before the click, so
 * the statistics screen reads those values. The day's weight is a parameter so tests can reach
 * both weight formats.
 */
package net.mivira.android.fishing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fishing.game.FishingState;
import net.mivira.android.fishing.R;
import prefs.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The statistics screen, opened from the game's stats button. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    Application app = RuntimeEnvironment.getApplication();
    FishingState s;
    StatisticsActivity2 a;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(FishingState.class, "instance", null);
        ReflectionHelpers.setStaticField(Prefs.class, "instance", null);
        s = FishingState.getInstance(app);
    }

    /** Opens the screen as the game's stats button does, after the day's catches. */
    void open(int dailyWeight) {
        FishingMainActivity game = Robolectric.buildActivity(FishingMainActivity.class).setup().get();
        s.carpCount = 2;
        s.carpWeight = 1500;
        s.carpPoints = 150;
        s.roachCount = 1;
        s.roachWeight = 120;
        s.roachPoints = 12;
        // The day's total weight; 1620 is shown as 1.62kg and 1000 stays 1000g.
        s.dailyWeight = dailyWeight;
        // 162 equals the carp's 150 plus the roach's 12 points.
        s.points = 162;
        game.findViewById(R.id.btnStats).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(StatisticsActivity2.class.getName(), intent.getComponent().getClassName());
        a = Robolectric.buildActivity(StatisticsActivity2.class, intent).setup().get();
    }

    String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOneRowPerSpeciesCaughtAndTheDaysTotals() {
        open(1620);
        ListView list = a.findViewById(R.id.list);
        // Header, carp, roach, footer.
        assertEquals(4, list.getAdapter().getCount());
        // Position 1 is the first species row; a null convertView makes the adapter build a new
        // row.
        View carp = list.getAdapter().getView(1, null, list);
        assertEquals("Carp", text(carp, R.id.row_name));
        assertEquals("2", text(carp, R.id.row_count));
        assertEquals("1500g", text(carp, R.id.row_weight));
        assertEquals("150", text(carp, R.id.row_points));
        assertEquals("Roach", text(list.getAdapter().getView(2, null, list), R.id.row_name));
        // 3 fish is 2 carp plus 1 roach.
        assertEquals("Fish today: 3", text(a.getWindow().getDecorView(), R.id.day_fishes));
        // 1620 g is above 1000 and is shown as 1620 / 1000 = 1.62 kg.
        assertEquals("Weight today: 1.62kg", text(a.getWindow().getDecorView(), R.id.day_weight));
        assertEquals("Points today: 162", text(a.getWindow().getDecorView(), R.id.day_points));
        // The header shows the level, 1 on fresh preferences, not the day's points.
        assertEquals("Level 1", text(a.getWindow().getDecorView(), R.id.header_points));
    }

    @Test
    public void aWeightOf1000GramsOrLessStaysInGrams() {
        open(1000);
        // Exactly 1000 g stays in grams, so kilograms start only above 1000.
        assertEquals("Weight today: 1000g", text(a.getWindow().getDecorView(), R.id.day_weight));
    }

    @Test
    public void shareRateAndBack() {
        open(800);
        String store = "http://play.google.com/store/apps/details?id=net.mivira.android.fishing";
        a.findViewById(R.id.share_button).performClick();
        // Share wraps an ACTION_SEND intent in a chooser, so the text is read from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("I have reached level 1, a lake angler. Catch up with me: " + store,
                send.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.start_button).performClick();
        // The start button opens the app's store page as the intent's data.
        assertEquals(store, shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.back_button).performClick();
        // Back finishes the statistics screen.
        assertTrue(a.isFinishing());
    }
}
