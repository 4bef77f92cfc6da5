package unnamed;

/** The panel's base URL, ending in "/": the system property "unnamed.hostdns.panelurl". */
public class hostdns {
    public static String panelurl = System.getProperty("unnamed.hostdns.panelurl", "http://localhost:8080/");
}
