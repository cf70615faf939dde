// Plain stand-in of the mobile ad service (not the real SDK): a full-screen ad that plays its
// callbacks and pays its reward on show.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    /**
     * The answer comes 500 ms later on the main looper, as from a network: an empty ad unit id
     * fails, any other gives an ad.
     */
    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    loadCallback.onAdFailedToLoad(new LoadAdError("Empty ad unit id"));
                } else {
                    loadCallback.onAdLoaded(new RewardedAd());
                }
            }
        }, 500);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Right after the caller returns: shown, impression, the reward, then dismissed.
     */
    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                rewardListener.onUserEarnedReward(new RewardItem());
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
