package app.lifecycle;

/**
 * Offers an enabled check and shutdown, plus a listener taking a boolean.
 */
public interface Lifecycle2 {

    public interface Listener {
        void onChanged(boolean z);
    }

    boolean isEnabled();

    void shutdown();
}
