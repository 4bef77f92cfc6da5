package com.brstore.p2tech.model;

/** The app info node of the remote database. */
public class InfoApp {
    private String p2;
    private String p3;
    private String p4;
    private String p9;

    public String getP2() {
        return p2;
    }

    public String getP3() {
        return p3;
    }

    public String getP4() {
        return p4;
    }

    public String getP9() {
        return p9;
    }
}
