/*
 * Lets a strategy register an extra validator by supplying a ValidationFactoryGetter that builds a
 * Validator2 for a given widget class.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation;

import androidx.annotation.Keep;

import efs.validation.Validator2;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

@Keep
public interface AdditionalValidatorProtocol extends StrategyProtocol {

    /**
     * Returns an OnCreateInvoker, whose invoke takes a byDefault flag.
     */
    OnCreateInvoker addCustomValidator(ValidationFactoryGetter validator);

    interface ValidationFactoryGetter {
        <V> Validator2<V> createValidatorFactory(Class<V> widgetClass);
    }

    interface OnCreateInvoker {
        void invoke(boolean byDefault);
    }
}
