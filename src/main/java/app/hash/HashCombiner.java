package app.hash;

/**
 * String building helpers shared by the formatters.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /**
     * A new builder holding first then second, for the caller to keep appending to.
     */
    public static StringBuilder concatBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }
}
