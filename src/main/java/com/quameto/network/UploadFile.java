/*
 * Pairs a file with the multipart field name it is uploaded under.
 */
package com.quameto.network;

import java.io.File;

public class UploadFile {
    public String name;
    public File file;

    public UploadFile(String name, File file) {
        this.name = name;
        this.file = file;
    }
}
