// Stand-in for the ad SDK (not the real SDK): no ad ever loads and no listener ever fires.
package com.facebook.ads;

public interface Ad {
}
