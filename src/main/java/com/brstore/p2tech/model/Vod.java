package com.brstore.p2tech.model;

/** A movie of the panel. */
public class Vod {
    public static final String ACTION = "get_vod_streams";
    public String name;
    public int stream_id;
}
