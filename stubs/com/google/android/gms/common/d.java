// Stand-in for Google Play services (not served by any registry), under the shrunk name the code
// catches: the "Google Play services not available" exception.
package com.google.android.gms.common;

public class d extends Exception {
}
