// Stand-in for the ads SDK's ad listener, which is not had here: no ad ever opens, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
