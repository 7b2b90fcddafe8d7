package app.workflow;

/**
 * A request of the workflow engine to show a screen in its container (the dialog screen that a
 * step's request brings up while it loads). ScreenHolder.ScreenHolderImpl carries the screen and
 * the event that asked for it.
 */
public interface ScreenAction {
}
