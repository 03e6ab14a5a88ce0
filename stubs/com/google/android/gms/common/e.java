// Stand-in for Google Play services (not served by any registry), under the shrunk name the code
// catches: the "Google Play services repairable" exception; the stand-in never throws it.
package com.google.android.gms.common;

public class e extends Exception {
}
