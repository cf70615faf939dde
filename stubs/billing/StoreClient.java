// Plain stand-in of the app store's billing service (not the real store): it answers that the
// player owns nothing. Only a test's own call to setOwnedProductsForTest makes it answer otherwise.
package billing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreClient {
    public interface OwnedProductsListener {
        void onOwnedProducts(List<String> productIds);
    }

    private static List<String> owned = new ArrayList<>();

    /**
     * Only tests call this; the app itself never makes the store report a purchase.
     */
    public static void setOwnedProductsForTest(String... productIds) {
        owned = new ArrayList<>(Arrays.asList(productIds));
    }

    public static void queryOwnedProducts(OwnedProductsListener listener) {
        listener.onOwnedProducts(new ArrayList<>(owned));
    }
}
