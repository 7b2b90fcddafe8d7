package app.flow;

/**
 * Holds the flows' default flag; loading the class creates one instance.
 */
public final class FlowDefaults {
    public static final int DEFAULT_FLAG = 0;

    static {
        new FlowDefaults();
    }
}
