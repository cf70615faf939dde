/*
 * Runs the main game activity under Robolectric to check banner loading and retry, the rewarded ad
 * offered after a big catch, the interstitial on a menu tap, and that owning the no-ads product
 * removes the banners. reset clears the SyncManager, Prefs and FishingState singletons through
 * their static instance fields and sets no owned products, so each test starts as a fresh install.
 * idle advances looper time to fire scheduled ad work, and logged searches the ad helper's log
 * lines.
 */
package net.mivira.android.fishing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import billing.StoreClient;
import com.google.android.gms.ads.AdView;
import fishing.game.FishingState;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import net.mivira.android.fishing.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import prefs.Prefs;
import sync.SyncManager;

/** The ads as the main screen runs them, and the no-ads purchase. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Obtained right after the singleton is cleared, so it is the same instance the activity gets
     * on launch.
     */
    FishingState s;

    @Before
    public void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {SyncManager.class, Prefs.class}) clear(c);
        StoreClient.setOwnedProductsForTest();
        s = newState();
    }

    /**
     * Nulling the static field named instance makes the next getInstance build the object anew; a
     * class without such a field throws NoSuchFieldException.
     */
    static void clear(Class<?> c) throws Exception {
        Field f = c.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A fresh process's state, read from the saved preferences. */
    static FishingState newState() throws Exception {
        clear(FishingState.class);
        return FishingState.getInstance(RuntimeEnvironment.getApplication());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static FishingMainActivity start() {
        // setup runs create through resume; the idle lets the first banner load that was posted at
        // start run.
        FishingMainActivity a = Robolectric.buildActivity(FishingMainActivity.class).setup().get();
        idle(1000);
        return a;
    }

    static ViewGroup banners(FishingMainActivity a) {
        return a.findViewById(R.id.ad_view_container);
    }

    @Test
    public void bannerLoadsAtStartAndStaysWhenNothingIsOwned() {
        ViewGroup box = banners(start());
        idle(20000); // past the banner watchdog, which the load cancelled
        assertEquals(1, box.getChildCount());
        assertEquals(1, ((AdView) box.getChildAt(0)).getChildCount()); // the filled strip
        assertTrue(s.isAdVisible());
    }

    @Test
    public void bannerWithNoFillIsRequestedAgain() {
        // Unlike start, no time passes before the ad unit id is emptied, so the pending banner
        // request fails instead of filling.
        ViewGroup box = banners(Robolectric.buildActivity(FishingMainActivity.class).setup().get());
        ((AdView) box.getChildAt(0)).setAdUnitId(""); // the pending request fails
        idle(41000); // the watchdog at 20 s, the retry 20 s later
        assertEquals(1, box.getChildCount());
        assertEquals(1, ((AdView) box.getChildAt(0)).getChildCount());
    }

    @Test
    public void bigCatchOffersRewardedAdThatCreditsOnceAndShowsDoubled() {
        s.setMaxLevel(20); // bait 5 leaves only fish of 30 points or more
        s.bait = 5;
        s.updateBaitFlags();
        // Today's day of year keeps the 1000 points from being reset as the day's totals when the
        // activity resumes.
        s.dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        s.points = 1000;
        FishingMainActivity a = start();
        // Signals a bite directly, so the cast that follows strikes inside the bite window and
        // lands a fish.
        a.onBite(5000);
        a.findViewById(R.id.btnCast).performClick();
        idle(2000);
        View btn = a.findViewById(R.id.btnAction);
        assertEquals(View.VISIBLE, btn.getVisibility());
        // inc is the catch's points as first shown; after the reward it doubles, e.g. inc 40 gives
        // 1080 points and a shown increment of 80.
        int inc = a.pointsIncrement;
        btn.performClick();
        idle(5000);
        assertTrue(logged("Rewarded showed fullscreen content."));
        assertEquals(1000 + 2 * inc, s.points); // the catch, then the reward once
        assertEquals(2 * inc, a.pointsIncrement);
        TextView score = a.findViewById(R.id.progress_score);
        assertEquals("" + (1000 + 2 * inc), score.getText().toString());
    }

    @Test
    public void menuTapShowsInterstitial() {
        FishingMainActivity a = start();
        a.findViewById(R.id.btnMenu).performClick();
        // The interstitial is shown after a short delay, so nothing is logged at the tap but it is
        // after 200 ms.
        assertFalse(logged("Interstitial was shown."));
        idle(200);
        assertTrue(logged("Interstitial was shown."));
    }

    @Test
    public void ownedNoAdsProductTurnsAdsOffAndItsBannersGo() throws Exception {
        // Passing the product id marks it owned before the activity starts.
        StoreClient.setOwnedProductsForTest(RuntimeEnvironment.getApplication().getString(R.string.no_ads_product));
        FishingMainActivity a = start();
        assertFalse(s.isAdVisible());
        assertEquals(0, banners(a).getChildCount());
        // The next start reads the saved flag and creates no banner.
        newState();
        // Only create runs here, so the banner is left out based on the saved flag alone, without
        // a fresh store check.
        assertEquals(0, banners(Robolectric.buildActivity(FishingMainActivity.class).create().get()).getChildCount());
    }

    static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("AdmobAdHelper").stream().anyMatch(l -> l.msg.equals(msg));
    }
}
