/*
 * The read side of a widget's value. MutableValueProtocol extends it with updateValue. @Keep holds
 * the interface through code shrinking.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget whose value other widgets' strategies read and follow.
 */
@Keep
public interface ValueProtocol extends StrategyProtocol {

    /**
     * The widget's current value, as a String.
     */
    String retrieveValue();

    /**
     * Registers listener for value changes and returns the Subscription for that registration.
     */
    Subscription onValueChanged(OnValueChanged<String> listener);
}
