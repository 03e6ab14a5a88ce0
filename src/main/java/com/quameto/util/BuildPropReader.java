/*
 * Reads the system build.prop under the root directory into Properties at construction.
 * getInstance reads the file again on each call and throws IOException if it cannot be opened.
 * getProperty returns defaultValue for any absent key.
 */
package com.quameto.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {
    private final Properties properties = new Properties();

    private BuildPropReader() throws IOException {
        this.properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    public static BuildPropReader getInstance() throws IOException {
        return new BuildPropReader();
    }

    public String getProperty(String key, String defaultValue) {
        return this.properties.getProperty(key, defaultValue);
    }
}
