// Plain stand-in of the mobile ad service (not the real SDK): a banner's load callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
