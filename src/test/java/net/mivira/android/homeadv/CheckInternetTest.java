/*
 * Robolectric tests of CheckInternetActivity, each started through open with a package extra,
 * sometimes after the connectivity service is made to report no active network. Online, the
 * activity sends a market view intent for that package and finishes. Offline, it shows a dialog
 * whose buttons open Wi-Fi settings, restart the check or cancel. The last test measures the
 * dialog layout on its own.
 */
package net.mivira.android.homeadv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import net.mivira.android.fishing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckInternetTest {
    Application app = RuntimeEnvironment.getApplication();

    CheckInternetActivity open(boolean online) {
        if (!online) {
            // With no active network the activity takes its offline path; the online case keeps
            // Robolectric's default connected network.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        Intent intent = new Intent(app, CheckInternetActivity.class).putExtra("AdvPackage", "com.example.app");
        // setup() runs the lifecycle through resume, so the connectivity check has already
        // happened when the activity is returned.
        return Robolectric.buildActivity(CheckInternetActivity.class, intent).setup().get();
    }

    @Test
    public void onlineOpensTheStorePageAndFinishes() {
        CheckInternetActivity a = open(true);
        // Started intents are queued, and each getNextStartedActivity call takes the oldest one;
        // it gives null if nothing was started.
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.app", store.getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineTheDialogOpensWifiSettingsOrTriesAgain() {
        CheckInternetActivity a = open(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.wifi_setings_btn).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(a.isFinishing());
        dialog.findViewById(R.id.download_button).performClick();
        // The settings intent was taken above, so this is the retry, which relaunches the same
        // activity with the same package extra.
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckInternetActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("com.example.app", again.getStringExtra("AdvPackage"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineCancelFinishes() {
        CheckInternetActivity a = open(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void dialogKeepsItsMaxHeightInAScrollingParent() {
        ScrollView scroll = new ScrollView(app);
        ViewGroup box = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.no_internet_dialog_layout, scroll, false);
        box.addView(new View(app), new LinearLayout.LayoutParams(1, 2000));
        scroll.addView(box);
        // ScrollView lets its child measure its height freely, so only the layout's own cap stops
        // the 2000 px child. The expected value is 320 dp in pixels, for example 640 at density
        // 2.0, truncated by the cast.
        scroll.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        assertEquals((int) (320 * app.getResources().getDisplayMetrics().density), box.getMeasuredHeight());
    }
}
