package android.support.v4.app;

/** Stand-in for the hidden-string decoder: it decodes nothing and hands back its input unchanged. */
public class AppEnc {
    public static String d(String value) {
        return value;
    }
}
