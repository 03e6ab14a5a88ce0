/*
 * Declares an empty final class with no fields or methods.
 */
package com.quameto.util;

public final class PlaceholderUtils {
}
