package app.callbacks3;

/**
 * Action that is started once through start and can be polled for readiness.
 */
public interface StatefulAction {

    /**
     * Initiates the action.
     */
    void start();

    /**
     * @return {@code true} if the action is ready, otherwise {@code false}
     */
    boolean isReady();

}
