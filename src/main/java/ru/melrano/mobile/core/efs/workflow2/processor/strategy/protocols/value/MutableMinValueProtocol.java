/*
 * The lower bound travels as a String, like the value in ValueProtocol. Reading it as a number is
 * therefore up to each widget and strategy.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget whose lower bound strategies read, follow and may set.
 */
@Keep
public interface MutableMinValueProtocol extends StrategyProtocol {

    /**
     * The current lower bound, as text.
     */
    String retrieveMinValue();

    /**
     * Registers listener for changes of the lower bound.
     */
    Subscription onMinValueChanged(OnValueChanged<String> listener);

    /**
     * Sets the lower bound, passed as text.
     */
    void updateMinValue(String value);
}
