package actions;

/**
 * Runs the actions that a workflow response carries; the state machine calls it when the response's
 * output holds any.
 */
public interface ActionsDelegate {
    void execute();
}
