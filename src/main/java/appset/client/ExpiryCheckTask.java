/*
 * Runnable tied to one LocalAppSetIdClient that reads its expiry and removes the stored ID through
 * the client's static helpers.
 */
package appset.client;

import com.google.android.gms.common.util.DefaultClock;

final class ExpiryCheckTask implements Runnable {
    final LocalAppSetIdClient client;

    ExpiryCheckTask(LocalAppSetIdClient client) {
        super();
        this.client = client;
    }

    // Clears the stored ID once its expiry time has passed.
    @Override
    public final void run() {
        long expiry = client.getExpiryTime();
        // -1 means no expiry is recorded, so nothing is cleared; at exactly the expiry time the ID
        // is still kept.
        if(expiry != -1L) {
            if(DefaultClock.getInstance().currentTimeMillis() > expiry) {
                LocalAppSetIdClient.clearStoredId(LocalAppSetIdClient.contextOf(this.client));
            }
        }
    }
}
