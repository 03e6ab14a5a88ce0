/*
 * Declares an empty package-private class that has no members.
 */
package com.quameto.ui.adatpers.dealer;

class BrandPlaceholder {

}
