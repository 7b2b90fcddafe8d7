package ru.melrano.mobile.core.efs.workflow2.processor.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetEventData;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetUriData;
import ru.melrano.mobile.core.efs.workflow2.processor.models.presentation.LocalNavigationData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.OnWidgetsReady;

/**
 * EventWidgetPresenter sends exact "nav:back" and "nav:next" here with a null node id. Uris
 * without a command go to goTo, and every other event goes to doEvent.
 */
public interface WidgetPresenterNavigator {

    /**
     * Navigates by the given WidgetUriData
     *
     * @param data WidgetUriData to handle
     */
    void goTo(@NonNull WidgetUriData data);

    /**
     * Handles the given WidgetEventData
     * @param data data to handle with
     */
    void doEvent(@NonNull WidgetEventData data);

    /**
     * Performs local back navigation by given BackNavigationData
     */
    void back(@Nullable LocalNavigationData.BackNavigationData data);

    /**
     *  Performs local next navigation by given NextNavigationData
     */
    void next(@Nullable LocalNavigationData.NextNavigationData data);

    /**
     * Adds OnWidgetsReady listener
     */
    @NonNull
    OnWidgetsReady addOnWidgetsReadyListener(@NonNull final OnWidgetsReady listener);

    /**
     * Removes OnWidgetsReady listener
     */
    void removeOnWidgetsReadyListener(@Nullable final OnWidgetsReady listener);

}
