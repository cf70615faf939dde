// Plain stand-in of the mobile ad service (not the real SDK): the reward a watched ad gives; the
// app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    RewardItem() {
    }
}
