package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget that strategies ask to validate its value and whether that value is valid.
 */
@Keep
public interface MutableValidationProtocol extends StrategyProtocol {

    boolean isValid();

    void validate();
}
