package com.quameto.common;

/**
 * The kinds of collect write (CollectDataWriter) and reader tag.
 */
public class Constants {
    /**
     * A collect written in the background: the screen shows no result.
     */
    public static final String TYPE_SILENT = "silent";
    /**
     * A collect the user asked for.
     */
    public static final String TYPE_COLLECT = "collect";
    public static final String COLLECT_TYPE_CIRCLE = "circle";
}
