/*
 * The upper bound travels as a String, like the value in ValueProtocol. Reading it as a number is
 * therefore up to each widget and strategy.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget whose upper bound strategies read, follow and may set.
 */
@Keep
public interface MutableMaxValueProtocol extends StrategyProtocol {

    /**
     * The current upper bound, as text.
     */
    String retrieveMaxValue();

    /**
     * Registers listener for changes of the upper bound.
     */
    Subscription onMaxValueChanged(OnValueChanged<String> listener);

    /**
     * Sets the upper bound, passed as text.
     */
    void updateMaxValue(String value);
}
