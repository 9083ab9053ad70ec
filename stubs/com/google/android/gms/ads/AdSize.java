// Stand-in for the ads SDK's banner sizes, which is not had here.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Carries no width or height here, unlike the SDK's size.
     */
    public static final AdSize LARGE_BANNER = new AdSize();
}
