// Stand-in for Google's ads SDK: told of an ad's events, of which the stand-in has none.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
