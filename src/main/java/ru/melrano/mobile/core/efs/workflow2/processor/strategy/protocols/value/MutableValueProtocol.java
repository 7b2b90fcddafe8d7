package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value;

import androidx.annotation.Keep;

/**
 * A widget whose value strategies may also set.
 */
@Keep
public interface MutableValueProtocol extends ValueProtocol {

    void updateValue(String value);
}
