// Plain stand-in of the mobile ad service (not the real SDK): a banner that, once loaded, shows a
// grey placeholder strip of its ad size reading "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The answer comes 500 ms later on the main looper, as from a network: an empty ad unit id
     * fails, any other fills the banner.
     */
    public void loadAd(AdRequest adRequest) {
        if (adSize == null) throw new IllegalStateException("The ad size must be set before loadAd");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError("Empty ad unit id"));
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                TextView strip = new TextView(getContext());
                strip.setText("Ad");
                strip.setGravity(Gravity.CENTER);
                strip.setBackgroundColor(Color.LTGRAY);
                strip.setTextColor(Color.BLACK);
                removeAllViews();
                addView(strip, new LayoutParams((int) (adSize.width * density),
                        (int) (adSize.height * density), Gravity.CENTER));
                if (adListener != null) adListener.onAdLoaded();
            }
        }, 500);
    }

    /**
     * The stand-in never refreshes, so there is nothing to hold while paused.
     */
    public void pause() {
    }

    public void resume() {
    }

    /**
     * Drops a pending load and the shown strip.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
