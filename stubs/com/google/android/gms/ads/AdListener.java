// Stand-in for Google Mobile Ads (not rebuilt here): the callback the caller overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
