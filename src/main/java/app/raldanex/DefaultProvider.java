package app.raldanex;

public final class DefaultProvider implements ItemVO {
    /**
     * Single shared instance. The class holds no state.
     */
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
