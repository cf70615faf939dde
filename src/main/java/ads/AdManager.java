/*
 * Keeps a list of ad helpers and acts as their listener. start builds the helper and issues the
 * first load; after that, watchdog timeouts drive retries. On a timeout the first helper in
 * NOTHING state is loaded, and when every helper reports FAILED the whole kind is reloaded, with
 * banners retried after another 20 seconds. Show calls go to the first helper whose state is
 * READY, and a finished rewarded ad is passed to the FinishListener before rewarded ads reload.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdManager implements AdHelper.Listener {
    public interface FinishListener {
        public void onFinished(boolean rewardEarned);
    }

    private List<AdHelper> ads;
    private int containerId = 0;
    private boolean interstitialEnabled = false;
    private boolean rewardedEnabled = false;
    private FinishListener finishListener;
    private Activity activity;
    private Handler handler;
    private boolean flatRatePromotion = false;

    public AdManager() {
        ads = new ArrayList<>();
    }

    /**
     * Resets every banner to NOTHING and removes it, then reloads only the first helper's banner
     * 20 seconds later; handler exists only after start has run.
     */
    private void scheduleBannerRetry() {
        for (AdHelper h : ads) h.unloadBanner();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ads.get(0).load(containerId, false, false, flatRatePromotion);
            }
        }, 20 * 1000);
    }

    private void reloadInterstitials() {
        for (AdHelper h : ads) {
            h.reloadInterstitial();
        }
    }

    private void reloadRewardeds() {
        for (AdHelper h : ads) {
            h.reloadRewarded();
        }
    }

    @Override
    public void onBannerTimeout() {
        // Retries stop once the activity is destroyed, since load looks up the banner container in
        // it.
        if (!activity.isDestroyed()) {
            int failedCounter = 0;
            // Example with helpers in states FAILED then NOTHING: the first raises failedCounter
            // to 1, the second is loaded and the loop stops, so 1 differs from size 2 and no retry
            // is scheduled. With a single FAILED helper the count 1 equals size 1 and the retry
            // runs.
            for (AdHelper h : ads) {
                if (h.bannerState == AdState.NOTHING) {
                    h.load(containerId, false, false, flatRatePromotion);
                    break;
                }
                if (h.bannerState == AdState.FAILED) {
                    failedCounter++;
                }
            }
            if (failedCounter == ads.size()) {
                scheduleBannerRetry();
            }
        }
    }

    @Override
    public void onRewardedTimeout() {
        Log.e("AdManager", "rewardedFailedLoad");
        int failedCounter = 0;
        for (AdHelper h : ads) {
            if (h.rewardedState == AdState.NOTHING) {
                // Container id 0 makes load skip the banner and interstitial, so only the rewarded
                // ad is requested, and only if rewarded ads were enabled in start.
                h.load(0, false, rewardedEnabled, flatRatePromotion);
                break;
            }
            if (h.rewardedState == AdState.FAILED) {
                failedCounter++;
            }
        }
        if (failedCounter == ads.size()) {
            reloadRewardeds();
        }
    }

    @Override
    public void onInterstitialTimeout() {
        Log.e("AdManager", "interFailedLoad");
        int failedCounter = 0;
        for (AdHelper h : ads) {
            if (h.interstitialState == AdState.NOTHING) {
                h.load(0, interstitialEnabled, false, flatRatePromotion);
                break;
            }
            if (h.interstitialState == AdState.FAILED) {
                failedCounter++;
            }
        }
        if (failedCounter == ads.size()) {
            reloadInterstitials();
        }
    }

    @Override
    public void onRewardedFinished(boolean rewardEarned) {
        if (finishListener != null) {
            Log.e("AdManager", "rewardedFinished");
            finishListener.onFinished(rewardEarned);
        }
        // Runs whether or not the reward was earned, so each helper starts a new rewarded request
        // after every dismissal.
        reloadRewardeds();
    }

    public void destroyAll() {
        for (AdHelper h : ads) h.destroy();
    }

    /**
     * Each call appends another helper; the load goes to ads.get(0), which is the new helper only
     * on the first call.
     */
    public void start(Activity activity, int containerId, boolean enabledInterstitial, boolean enableRewarded, FinishListener finishListener) {
        this.activity = activity;
        this.containerId = containerId;
        this.interstitialEnabled = enabledInterstitial;
        this.rewardedEnabled = enableRewarded;
        this.finishListener = finishListener;
        handler = new Handler();

        AdHelper h = new AdmobAdHelper(activity, this);
        ads.add(h);

        h = ads.get(0);
        h.load(containerId, enabledInterstitial, enableRewarded, flatRatePromotion);
    }

    public boolean isAnyRewardedReady() {
        for (AdHelper h : ads) {
            if (h.isRewardedReady()) return true;
        }
        return false;
    }

    public void pauseAll() {
        for (AdHelper h : ads) {
            h.pause();
        }
    }

    public void removeAllBanners() {
        for (AdHelper h : ads) h.removeBanner();
    }

    public void resumeAll() {
        for (AdHelper h : ads) h.resume();
    }

    public boolean showInterstitial() {
        // The enabled flag gates showing; the first READY helper in list order is shown.
        if (!interstitialEnabled) return false;
        for (AdHelper h : ads) {
            if (h.interstitialState == AdState.READY) {
                Log.e("AdManager", "showInterstitial");
                h.showInterstitial();
                return true;
            }
        }
        return false;
    }

    public boolean showRewarded() {
        for (AdHelper h : ads) {
            if (h.rewardedState == AdState.READY) {
                h.showRewarded();
                return true;
            }
        }
        return false;
    }
}
