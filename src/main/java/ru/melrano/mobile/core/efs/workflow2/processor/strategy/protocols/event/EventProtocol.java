/*
 * Lets a strategy register for the workflow events a widget sends. @Keep stops code shrinking from
 * removing or renaming the interface or its method.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.event;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget that sends workflow events; strategies listen for them.
 */
@Keep
public interface EventProtocol extends StrategyProtocol {

    /**
     * Registers listener for each Event the widget sends and returns the Subscription for that
     * registration.
     */
    Subscription onEventSent(OnValueChanged<Event> listener);
}
