/*
 * Declares an empty package-private class, without any fields or methods.
 */
package com.quameto.ui.adatpers.dealer;

class BrandListPlaceholder {
}
