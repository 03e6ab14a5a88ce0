/*
 * Declares an empty final class with no members.
 */
package com.alnolin.storage;

public final class LegoStorageHelper {
}
