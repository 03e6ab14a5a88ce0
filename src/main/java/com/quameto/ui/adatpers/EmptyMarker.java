/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.quameto.ui.adatpers;

class EmptyMarker {
}
