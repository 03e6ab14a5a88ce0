/*
 * Declares an empty class with no fields or methods.
 */
package com.quameto.ui.adatpers.coach;

class PlaceholderHolder {
	
}
