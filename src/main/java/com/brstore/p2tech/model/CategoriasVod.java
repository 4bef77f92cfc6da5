package com.brstore.p2tech.model;

/** A category of movies. */
public class CategoriasVod {
    public static final String ACTION = "get_vod_categories";
    public String category_name;
    public int category_id;
}
