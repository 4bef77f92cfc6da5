/*
 * Holds only an empty nested Callback type with no members.
 */
package util;

public class ViewUtils {
    public static class Callback {
    }
}
