package app.network.headers3;

public final class NoOpInterceptor implements GetSelectionQuery {
    /**
     * One shared instance created at class load; the class has no instance state.
     */
    public static final NoOpInterceptor instance;

    static {
        instance = new NoOpInterceptor();
    }
}
