// Plain stand-in of the mobile ad service (not the real SDK): an ad request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
