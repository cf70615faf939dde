/*
 * Drives AppSetIdProvider under Robolectric with and without the services package installed. call
 * builds a fresh provider for each request and idles the main looper so the task has finished
 * before its result or exception is read. Without services, or with a version below 212800000, the
 * answer is a locally kept id of scope 1; with the service bound it is the service's id of scope
 * 2. Some service status codes fall back to the local id and others fail the task.
 */
package appset.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import appset.AppSetIdValue;
import com.google.android.gms.appset.internal.AppSetServiceStandIn;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that the clock reads Robolectric's time.
@Config(instrumentedPackages = "com.google.android.gms.common.util")
public class AppSetIdProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The service's id and statusCode fields are what the bound service answers with, so tests set
     * statusCode before each call.
     */
    private final AppSetServiceStandIn service = new AppSetServiceStandIn();

    private Task call() {
        Task task = new AppSetIdProvider(app).getAppSetIdInfo();
        // Idling runs the queued main-thread work, so the task has completed before the caller
        // reads its result or exception.
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    private AppSetIdValue id() {
        return (AppSetIdValue) call().getResult();
    }

    /**
     * Registers the package with the given long version code and routes the START intent to the
     * service object, so the provider's bind connects to it.
     */
    private void installServices(int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.setLongVersionCode(version);
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent intent = new Intent("com.google.android.gms.appset.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName("com.google.android.gms", "AppSetService"), service);
    }

    @Test
    public void withoutServicesGivesLocalIdKeptWhileUsed() {
        AppSetIdValue first = id();
        assertNotNull(first.getId());
        assertEquals(1, first.getScope());
        // Each use moves the expiry on, so uses 300 days apart keep the id.
        ShadowSystemClock.advanceBy(Duration.ofDays(300));
        assertEquals(first.getId(), id().getId());
        ShadowSystemClock.advanceBy(Duration.ofDays(300));
        assertEquals(first.getId(), id().getId());
    }

    @Test
    public void withoutServicesGivesNewIdOnceExpired() {
        String first = id().getId();
        // Unused for 400 days, the local id expires and a new one is made; with the 300-day test
        // this puts the expiry between 300 and 400 days after the last use.
        ShadowSystemClock.advanceBy(Duration.ofDays(400));
        assertNotEquals(first, id().getId());
    }

    @Test
    public void withServicesGivesServiceId() {
        installServices(212800000);
        AppSetIdValue value = id();
        assertEquals(service.id, value.getId());
        assertEquals(2, value.getScope());
        // A second call still returns the service's id, not a new local one.
        assertEquals(service.id, id().getId());
    }

    @Test
    public void olderServicesGiveLocalId() {
        // One below 212800000 already gives scope 1, so 212800000 is the lowest version whose
        // service is used.
        installServices(212799999);
        assertEquals(1, id().getScope());
    }

    @Test
    public void statusRules() {
        installServices(212800000);
        // Each of these codes makes the provider fall back to the local id, scope 1.
        for (int code : new int[] {43001, 43002, 43003, 17}) {
            service.statusCode = code;
            assertEquals(1, id().getScope());
        }
        // Codes 43000 and 15 fail the task with fixed messages, while code 8 fails it with an
        // ApiException that keeps the code 8.
        service.statusCode = 43000;
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.", call().getException().getMessage());
        service.statusCode = 15;
        assertEquals("The operation to get app set ID timed out. Please try again later.", call().getException().getMessage());
        service.statusCode = 8;
        assertEquals(8, ((ApiException) call().getException()).getStatusCode());
    }
}
