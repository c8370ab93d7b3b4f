// Stand-in for the ad SDK (not the real SDK): no ad ever loads and no listener ever fires.
package com.google.android.gms.ads;

public class AdRequest {
}
