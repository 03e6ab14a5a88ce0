/*
 * Holds one MediaStore image's file path and byte size for PhotoLoader.
 */
package com.quameto.util;

class ImageInfo {
    final PhotoLoader owner;

    String path;

    Long size;

    ImageInfo(PhotoLoader owner) {
        this.owner = owner;
    }
}
