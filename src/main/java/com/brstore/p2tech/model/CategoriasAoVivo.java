package com.brstore.p2tech.model;

/** A category of live channels. */
public class CategoriasAoVivo {
    public static final String ACTION = "get_live_categories";
    public String category_name;
    public int category_id;
}
