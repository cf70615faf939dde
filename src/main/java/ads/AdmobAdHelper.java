/*
 * Google Mobile Ads implementation of the helper. load builds and requests a banner in the given
 * container, arms the interstitial watchdog and starts a rewarded request. SDK callbacks then move
 * each state to READY or FAILED, cancelling the watchdog on success. resume sends a fresh
 * interstitial request and refreshes rewarded state. The show methods install full-screen
 * callbacks that clear the held ad and set its state when it is dismissed or fails to show.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdmobAdHelper extends AdHelper {
    private AdView bannerView;
    private boolean bannerLoaded = false;
    private LinearLayout bannerContainer;
    /**
     * Set by a successful load and cleared on a failed load, a dismissal or a failed show.
     */
    RewardedAd rewardedAd = null;
    InterstitialAd interstitialAd = null;
    /**
     * Set by the earned-reward callback during a show, then read and reset when that ad is
     * dismissed, so the flag starts false for the next show.
     */
    private boolean rewardEarned = false;

    public AdmobAdHelper(Activity activity, AdHelper.Listener listener) {
        super(activity, listener);

        MobileAds.initialize(activity);
    }

    private AdSize computeBannerSize(Display display) {
        // A width of 0, as before layout, falls back to the display width.
        int w = bannerContainer.getWidth();
        if (w == 0) w = display.getWidth();

        final float density = activity.getResources().getDisplayMetrics().density;
        // Pixels to density-independent units, truncated: 1080 px at density 2.75 gives 392.7,
        // stored as 392.
        int adWidth = (int) (w / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    private void loadBanner() {
        Log.d("AdmobAdHelper", "Load banner");
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        bannerView.loadAd(bannerAdRequest);
    }

    private void loadInterstitialAd() {
        Log.d("AdmobAdHelper", "Load interstitial");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.admobInterstitialId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Cancelling first stops the 20-second watchdog from reporting a timeout
                        // for a load that succeeded.
                        cancelInterstitialTimeout();

                        interstitialAd = ad;
                        interstitialState = AdState.READY;

                        Log.d("AdmobAdHelper", "Interstitial was loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("AdmobAdHelper", "Interstitial: " + loadAdError.getMessage());
                        // The watchdog stays armed, so AdManager's timeout pass finds FAILED and
                        // retries.

                        interstitialAd = null;
                        interstitialState = AdState.FAILED;
                    }
                });
    }

    private void loadRewardedAd() {
        Log.d("AdmobAdHelper", "Load rewarded");

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, activity.getString(R.string.admobRewardedId), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                cancelRewardedTimeout();
                rewardedState = AdState.READY;
                Log.d("AdmobAdHelper", "Rewarded was loaded.");
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The watchdog stays armed, as for the banner and interstitial.
                rewardedState = AdState.FAILED;
                Log.d("AdmobAdHelper", "Rewarded: " + loadAdError.getMessage());
                rewardedAd = null;
            }
        });
    }

    public void startInterstitialLoad() {
        // Unlike initInterstitial, this sends the request but arms no watchdog, so a request that
        // never answers leaves the state at LOADING.
        interstitialState = AdState.LOADING;

        loadInterstitialAd();
    }

    /**
     * Leaves the state alone while an ad is held, so a READY rewarded keeps its state across
     * resume. A failed load or show left no request running, so a new one is sent.
     */
    public void markRewardedLoading() {
        if (rewardedState == AdState.FAILED) {
            initRewarded();
        } else if (rewardedAd == null) {
            rewardedState = AdState.LOADING;
        }
    }

    @Override
    public void destroy() {
        // All three watchdogs are cancelled so none can call the listener after the helper is
        // destroyed.
        cancelBannerTimeout();
        cancelInterstitialTimeout();
        cancelRewardedTimeout();

        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void load(int containerId, boolean interstitialEnabled, boolean rewardedEnabled, boolean flatRatePromotion) {
        this.containerId = containerId;
        // A container id of 0 skips the banner and, with it, the interstitial; the rewarded ad
        // depends only on its own flag.
        if (containerId != 0) {
            bannerContainer = activity.findViewById(containerId);
            initBanner();
        }
        // initInterstitial only arms the watchdog; the interstitial request itself goes out from
        // startInterstitialLoad or reloadInterstitial.
        if (containerId != 0 && interstitialEnabled) initInterstitial();
        if (rewardedEnabled) initRewarded();
    }

    @Override
    public boolean isRewardedReady() {
        return rewardedState == AdState.READY;
    }

    @Override
    public void pause() {
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    protected void removeBanner() {
        if (bannerView != null) {
            if (bannerContainer != null) bannerContainer.removeView(bannerView);

            bannerView.destroy();
        }
    }

    @Override
    protected void unloadBanner() {
        // NOTHING is the state AdManager's timeout scan looks for, so this helper's banner becomes
        // the next one loaded.
        bannerState = AdState.NOTHING;
        removeBanner();
    }

    @Override
    protected void reloadInterstitial() {
        // The state stays NOTHING while this request runs, and no watchdog is armed.
        interstitialState = AdState.NOTHING;
        loadInterstitialAd();
    }

    @Override
    protected void reloadRewarded() {
        rewardedState = AdState.NOTHING;
        loadRewardedAd();
    }

    @Override
    public void resume() {
        if (bannerView != null) {
            bannerView.resume();
        }
        // Every resume sends a new interstitial request, whatever the current interstitial state.
        startInterstitialLoad();
        markRewardedLoading();
    }

    @Override
    public void showInterstitial() {
        // The callback is attached before the null check, so interstitialAd must be non-null here;
        // AdManager calls this only for a helper whose interstitial state is READY, which is set
        // together with the ad.
        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d("AdmobAdHelper", "Interstitial was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d("AdmobAdHelper", "Interstitial was dismissed.");

                        interstitialAd = null;
                        // FAILED marks that no ad is held; a new one is requested on the next
                        // resume or by AdManager's reloadInterstitials.
                        interstitialState = AdState.FAILED;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("AdmobAdHelper", "Interstitial failed to show.");

                        interstitialAd = null;
                        interstitialState = AdState.FAILED;
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d("AdmobAdHelper", "Interstitial recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("AdmobAdHelper", "Interstitial was shown.");
                    }
                });
        if (interstitialAd != null) {
            // SHOWING keeps AdManager's showInterstitial from choosing this helper again while the
            // ad is on screen.
            interstitialState = AdState.SHOWING;
            interstitialAd.show(activity);
        } else {
            Log.d("AdmobAdHelper", "The interstitial ad is still loading.");
        }
    }

    @Override
    public void showRewarded() {
        // Like showInterstitial, this needs a loaded ad; AdManager calls it only for a helper
        // whose rewarded state is READY.
        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        Log.d("AdmobAdHelper", "Rewarded was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("AdmobAdHelper", "Rewarded was dismissed.");
                        rewardedAd = null;
                        // NOTHING rather than FAILED, since the listener call below leads
                        // AdManager to request a new rewarded ad; the flag is reset only after the
                        // listener has received it.
                        rewardedState = AdState.NOTHING;
                        listener.onRewardedFinished(rewardEarned);
                        rewardEarned = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("AdmobAdHelper", "Rewarded failed to show. Error: " + adError.getMessage());
                        rewardedAd = null;
                        // The listener is not told; on the next resume markRewardedLoading sees
                        // FAILED and starts a new request with a watchdog.
                        rewardedState = AdState.FAILED;
                    }

                    @Override
                    public void onAdImpression() {
                        Log.d("AdmobAdHelper", "Rewarded recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("AdmobAdHelper", "Rewarded showed fullscreen content.");
                    }
                });
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d("AdmobAdHelper", "User earned the reward.");

                // Only records the reward; it is reported to the listener when the ad is
                // dismissed.
                rewardEarned = true;
            }
        });
    }

    protected void initBanner() {
        Log.d("AdmobAdHelper", "Init banner");
        // The watchdog is armed before the view exists, so a banner that never loads is removed
        // and reported after 20 seconds.
        bannerState = AdState.LOADING;
        startBannerTimeout();

        // A new AdView is made on each call; on the retry paths the previous one was already
        // removed by removeBanner.
        bannerView = new AdView(activity);
        bannerView.setAdUnitId(activity.getString(R.string.admobBannerId));
        bannerContainer.addView(bannerView);

        // The adaptive size is computed but the fixed banner size is used
        AdSize adSize = computeBannerSize(activity.getWindowManager().getDefaultDisplay());

        bannerView.setAdSize(AdSize.BANNER);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The watchdog stays armed, so AdManager's timeout pass finds FAILED and retries.
                Log.e("AdmobAdHelper", "Admob load banner error: " + loadAdError.getMessage());
                bannerState = AdState.FAILED;
            }

            @Override
            public void onAdLoaded() {
                // A successful load ends the watchdog so the banner is not removed.
                cancelBannerTimeout();
                super.onAdLoaded();
                bannerState = AdState.READY;
                Log.d("AdmobAdHelper", "Banner was loaded.");
            }
        });

        loadBanner();
    }

    /**
     * Only marks LOADING and arms the watchdog; no request is sent here.
     */
    protected void initInterstitial() {
        Log.d("AdmobAdHelper", "Init interstitial");
        interstitialState = AdState.LOADING;

        startInterstitialTimeout();
    }

    protected void initRewarded() {
        Log.d("AdmobAdHelper", "Init rewarded");
        rewardedState = AdState.LOADING;

        // If no answer arrives within 20 seconds, AdManager's onRewardedTimeout runs; a failed
        // answer leaves the watchdog armed so that scan finds FAILED.
        startRewardedTimeout();
        loadRewardedAd();
    }
}
