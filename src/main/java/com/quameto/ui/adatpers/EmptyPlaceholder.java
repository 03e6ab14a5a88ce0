/*
 * Declares a package-private class with no fields or methods.
 */
package com.quameto.ui.adatpers;

class EmptyPlaceholder{

}
