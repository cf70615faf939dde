/*
 * Drives AdManager's timeout fallback under Robolectric in a real activity whose content is a
 * LinearLayout with id 7, the number passed to the second start call. setUp starts two helpers,
 * reads the private ads list by reflection to get them in order, and lets the main looper run for
 * one second. Each test then sets helper states by hand, fires a timeout, advances the looper and
 * checks which helper loads and how many child views the box holds.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AdManager's fallback when a format times out, over two helpers in list order. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    LinearLayout box;
    AdManager m = new AdManager();
    AdHelper h1, h2;

    @Before
    public void setUp() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        box = new LinearLayout(a);
        box.setId(7);
        a.setContentView(box);
        // Two helpers; only the second start loads (the first helper, banner and rewarded).
        m.start(a, 0, false, false, null);
        m.start(a, 7, true, true, null);
        // ads is private, so it is read by reflection; indexes 0 and 1 assume the list keeps the
        // order of the start calls.
        Field f = AdManager.class.getDeclaredField("ads");
        f.setAccessible(true);
        List<AdHelper> hs = (List<AdHelper>) f.get(m);
        h1 = hs.get(0);
        h2 = hs.get(1);
        // Runs the main-looper work posted by the start calls before any test changes a state.
        idle(1000);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void failedHelperPassesTheLoadToTheNextNothingHelper() {
        h1.bannerState = AdState.FAILED;
        h1.rewardedState = AdState.FAILED;
        m.onBannerTimeout();
        m.onRewardedTimeout();
        // The scan skips the FAILED first helper and loads the second; one second of looper time
        // lets that load finish, and the box ends with two child views.
        idle(1000);
        assertEquals(AdState.READY, h2.bannerState);
        assertEquals(AdState.READY, h2.rewardedState);
        assertEquals(AdState.FAILED, h1.bannerState);
        assertEquals(2, box.getChildCount());
    }

    @Test
    public void firstNothingHelperLoadsAndTheScanStops() {
        h1.rewardedState = AdState.NOTHING;
        m.onRewardedTimeout();
        // LOADING is seen without idling: the timeout starts the first NOTHING helper's load at
        // once and leaves the second helper as it was.
        assertEquals(AdState.LOADING, h1.rewardedState);
        assertEquals(AdState.NOTHING, h2.rewardedState);
    }

    @Test
    public void everyHelperFailedRetries() {
        h1.bannerState = h2.bannerState = AdState.FAILED;
        h1.rewardedState = h2.rewardedState = AdState.FAILED;
        m.onBannerTimeout();
        m.onRewardedTimeout();
        // Banners unload at once and only the first helper loads again 20 s later.
        assertEquals(0, box.getChildCount());
        assertEquals(AdState.NOTHING, h1.bannerState);
        // 19999 ms is one ms short of the 20 s retry, so rewarded ads have reloaded while the
        // banner is still NOTHING; the next 1000 ms crosses that mark.
        idle(19999);
        assertEquals(AdState.READY, h1.rewardedState);
        assertEquals(AdState.READY, h2.rewardedState);
        assertEquals(AdState.NOTHING, h1.bannerState);
        idle(1000);
        assertEquals(AdState.READY, h1.bannerState);
        assertEquals(AdState.NOTHING, h2.bannerState);
        assertEquals(1, box.getChildCount());
    }

    @Test
    public void failedRewardedIsRequestedAgainOnResume() {
        ((AdmobAdHelper) h1).rewardedAd = null; // as a failed load or show leaves it
        h1.rewardedState = AdState.FAILED;
        // resumeAll is expected to request the rewarded ad again for a FAILED helper whose
        // rewardedAd is null.
        m.resumeAll();
        idle(1000);
        assertEquals(AdState.READY, h1.rewardedState);
    }
}
