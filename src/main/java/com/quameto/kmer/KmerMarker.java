/*
 * Declares an empty, final class with no fields or methods.
 */
package com.quameto.kmer;

final public class KmerMarker {
}
