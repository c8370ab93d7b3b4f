// Stand-in for the ad SDK (not the real SDK): no ad ever loads and no listener ever fires.
package com.facebook.ads;

public class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
