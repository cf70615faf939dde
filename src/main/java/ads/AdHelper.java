/*
 * Base for an ad network helper that keeps banner, interstitial and rewarded state and runs a
 * 20-second watchdog for each ad kind. A subclass arms a watchdog when it starts a load and
 * cancels it when the load succeeds. If the watchdog fires first, the matching Listener method is
 * called so the owner can retry. The banner watchdog also removes the banner before calling out.
 */
package ads;

import android.app.Activity;
import android.os.Handler;

public abstract class AdHelper {
    /**
     * Callbacks go to the owning manager; each timeout method is reached only from the matching
     * watchdog Runnable below.
     */
    public interface Listener {
        public void onRewardedFinished(boolean rewardEarned);
        public void onBannerTimeout();
        public void onRewardedTimeout();
        public void onInterstitialTimeout();
    }

    Activity activity;
    Listener listener;
    /**
     * Public so the owner can scan every helper's state when choosing which one to load or show.
     */
    public AdState bannerState = AdState.NOTHING;
    public AdState interstitialState = AdState.NOTHING;
    public AdState rewardedState = AdState.NOTHING;
    int containerId;
    /**
     * Created in the constructor with no Looper argument, so it is bound to the constructing
     * thread's Looper and every watchdog runs on that thread.
     */
    Handler handler;

    /**
     * This fires 20 s after startBannerTimeout unless a successful load cancels it first. The
     * banner is removed before the listener hears of it.
     */
    Runnable bannerTimeout = new Runnable() {
        @Override
        public void run() {
            removeBanner();
            if (listener != null) listener.onBannerTimeout();
        }
    };
    Runnable interstitialTimeout = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onInterstitialTimeout();
        }
    };
    Runnable rewardedTimeout = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onRewardedTimeout();
        }
    };

    public AdHelper(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        handler = new Handler();

    }

    void startBannerTimeout() {
        // Removing first means a second call restarts the 20-second window instead of queueing a
        // second run.
        handler.removeCallbacks(bannerTimeout);
        handler.postDelayed(bannerTimeout, 20 * 1000);
    }

    void startInterstitialTimeout() {
        handler.removeCallbacks(interstitialTimeout);
        handler.postDelayed(interstitialTimeout, 20 * 1000);
    }

    void startRewardedTimeout() {
        handler.removeCallbacks(rewardedTimeout);
        handler.postDelayed(rewardedTimeout, 20 * 1000);
    }

    void cancelBannerTimeout() {
        handler.removeCallbacks(bannerTimeout);
    }

    void cancelInterstitialTimeout() {
        handler.removeCallbacks(interstitialTimeout);
    }

    void cancelRewardedTimeout() {
        handler.removeCallbacks(rewardedTimeout);
    }

    public abstract void destroy();
    public abstract void load(int containerId, boolean interstitialEnabled, boolean rewardedEnabled, boolean flatRatePromotion);
    public abstract boolean isRewardedReady();
    public abstract void pause();
    protected abstract void removeBanner();
    protected abstract void unloadBanner();
    protected abstract void reloadInterstitial();
    protected abstract void reloadRewarded();
    public abstract void resume();
    public abstract void showInterstitial();
    public abstract void showRewarded();
}
