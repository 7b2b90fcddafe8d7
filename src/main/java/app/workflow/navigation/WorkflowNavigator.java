/*
 * Reads the current ScreenState, or moves by screen id, back or next, returning a
 * ScreenWidgetsHolder.
 */
package app.workflow.navigation;

import app.efs.screen.ScreenWidgetsHolder;

/**
 * Contract for workflow navigation
 */
public interface WorkflowNavigator {

    ScreenState getState();

    ScreenWidgetsHolder navigateTo(String screenId);

    ScreenWidgetsHolder back();

    ScreenWidgetsHolder next();
}
