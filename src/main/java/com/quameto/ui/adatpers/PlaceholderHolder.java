/*
 * An empty class with no fields or methods, so it holds no state.
 */
package com.quameto.ui.adatpers;

class PlaceholderHolder {
}
