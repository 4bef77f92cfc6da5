package com.brstore.p2tech.model;

/** A live channel of the panel. */
public class Channel {
    public static final String ACTION = "get_live_streams";
    public String name;
    public int stream_id;
}
