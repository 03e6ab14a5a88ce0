// Stand-in for Google Mobile Ads (not served by any registry): an ad size; g is the shrunk name of
// the one the code uses.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
