// Stand-in for the ad SDK (not the real SDK): no ad ever loads and no listener ever fires.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Does nothing: no ad is ever requested. */
    public void loadAd() {
    }

    /** Does nothing: no ad loads, so a listener would never be called. */
    public void setAdListener(AdListener listener) {
    }

    /** Does nothing: no ad holds anything to release. */
    public void destroy() {
    }
}
