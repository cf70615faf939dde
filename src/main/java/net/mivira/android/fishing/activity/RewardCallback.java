/*
 * Finishes the rewarded-ad flow for FishingMainActivity: when the ad closes, it clears the
 * pending-reward flag, reads the increment stored at the tap and credits it to the shared state.
 * It doubles the shown increment if the reward was earned, then replays the progress bar through
 * runOnUiThread.
 */
package net.mivira.android.fishing.activity;

import ads.AdManager;

import android.util.Log;

import fishing.game.FishingState;

class RewardCallback implements AdManager.FinishListener {
    final FishingMainActivity activity;
    RewardCallback(FishingMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFinished(boolean rewardEarned) {
        activity.hasReward = false;
        Log.e("FishingMainActivity", "rewardedFinished " + rewardEarned);
        FishingState s = FishingState.getInstance(activity.appContext);
        activity.pointsIncrement = s.pointsIncrement;
        // The stored increment is credited once. When rewardEarned is true, only the displayed
        // increment doubles, so 12 adds 12 points and shows 24.
        s.points += activity.pointsIncrement;
        if (rewardEarned){
            activity.pointsIncrement *= 2;
        }
        // Writes back the shown value; onComplete clears it after the progress bar finishes,
        // because hasReward is now false.
        s.pointsIncrement = activity.pointsIncrement;
        if (s.pointsIncrement != 0) {
            activity.pointsIncrement = s.pointsIncrement;
        }
        activity
                .runOnUiThread(() -> {
                    activity.progressBar.showProgress(activity.points, activity.pointsIncrement);
                });
    }


}
