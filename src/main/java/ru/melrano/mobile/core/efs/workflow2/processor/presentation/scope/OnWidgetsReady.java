package ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope;

/**
 * Callback registered via WidgetPresenterNavigator.addOnWidgetsReadyListener.
 */
public interface OnWidgetsReady {

    /**
     * Called when the widgets are ready
     */
    void onReady(final boolean allValid);

}
