// Stand-in for the ad SDK (not the real SDK): no ad ever loads and no listener ever fires.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no ad is ever requested. */
    public void loadAd(AdRequest request) {
    }

    /** Always false, since no ad ever loads. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: no ad loads, so a listener would never be called. */
    public void setAdListener(AdListener listener) {
    }

    /** Does nothing: there is never an ad to show. */
    public void show() {
    }
}
