// Plain stand-in of the mobile ad service (not the real SDK): the banner view the app creates.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
