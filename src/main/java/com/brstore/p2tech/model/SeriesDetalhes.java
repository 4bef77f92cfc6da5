package com.brstore.p2tech.model;

/** A series of the panel. */
public class SeriesDetalhes {
    public static final String ACTION = "get_series";
    public String name;
    public int series_id;
}
