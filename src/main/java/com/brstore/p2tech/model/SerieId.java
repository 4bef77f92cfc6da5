package com.brstore.p2tech.model;

import java.util.List;

/** The panel's answer to get_series_info: the episodes of one series. */
public class SerieId {
    public List<Episode> episodes;

    public static class Episode {
        public String id;
        public String title;
    }
}
