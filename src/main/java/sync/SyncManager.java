package sync;

import billing.StoreClient;
import fishing.game.FishingState;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the store which products the player owns and passes the answer on: first to FishingState,
 * which hides ads when the no-ads product is among them, then to every registered listener.
 */
public class SyncManager {
    public interface SyncListener {
        void onUpdate();
        void onListUpdated(List data);
    }

    private static SyncManager instance;
    private final Context context;
    private final List<SyncListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SyncManager(Context context) {
        this.context = context;
    }

    public static SyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new SyncManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each registration asks the store again; the answer is handled on the main looper.
     */
    public void register(Context context, SyncListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        StoreClient.queryOwnedProducts(new StoreClient.OwnedProductsListener() {
            @Override
            public void onOwnedProducts(final List<String> productIds) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(productIds);
                    }
                });
            }
        });
    }

    public void unregister(SyncListener listener) {
        listeners.remove(listener);
    }

    private void deliver(List<String> productIds) {
        FishingState.getInstance(context).updateAdVisibility(productIds);
        for (SyncListener l : listeners) {
            l.onListUpdated(productIds);
            l.onUpdate();
        }
    }
}
