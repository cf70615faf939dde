/*
 * Builds an AdvertisingIdProxy directly over a service object made with the arguments true and
 * false. It checks that the proxy passes on the service's id unchanged, that
 * isAdTrackingLimited(false) gives true and that isFlagSet gives false.
 */
package adid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.identifier.internal.AdvertisingIdServiceStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdProxyTest {
    @Test
    public void readsIdAndFlagsFromService() throws Exception {
        AdvertisingIdServiceStandIn service = new AdvertisingIdServiceStandIn(true, false);
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(service);
        assertEquals(service.id, proxy.getId());
        assertTrue(proxy.isAdTrackingLimited(false));
        assertFalse(proxy.isFlagSet());
    }
}
