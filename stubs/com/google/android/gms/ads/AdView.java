// Stand-in for the ad SDK (not the real SDK): no ad ever loads and no listener ever fires.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no ad is ever requested. */
    public void loadAd(AdRequest request) {
    }
}
