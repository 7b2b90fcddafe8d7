package util;

/**
 * Builds the label that the generated JSON adapters return from toString.
 */
public final class ListHashHelper {

    private ListHashHelper() {
    }

    /**
     * Returns the text through a StringBuilder that starts with the given capacity.
     */
    public static String buildString(int capacity, String text) {
        return new StringBuilder(capacity).append(text).toString();
    }

}
