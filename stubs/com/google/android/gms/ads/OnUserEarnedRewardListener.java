// Plain stand-in of the mobile ad service (not the real SDK): hears that a rewarded ad paid out.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
