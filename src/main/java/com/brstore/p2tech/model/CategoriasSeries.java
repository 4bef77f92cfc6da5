/*
 * One series category; its field names match the panel's JSON keys so that Gson fills them.
 */
package com.brstore.p2tech.model;

/** A category of series. */
public class CategoriasSeries {
    public static final String ACTION = "get_series_categories";
    public String category_name;
    public int category_id;
}
