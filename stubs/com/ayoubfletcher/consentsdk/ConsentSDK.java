// Stand-in for the ad SDK (not the real SDK): no ad ever loads and no listener ever fires.
package com.ayoubfletcher.consentsdk;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public final class ConsentSDK {
    private ConsentSDK() {
    }

    /** Returns a plain, empty request. */
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest();
    }
}
