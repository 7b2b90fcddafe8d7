/*
 * Read side of a strategy's description text: retrieveDescription may return null, and
 * onDescriptionChanged registers a value listener.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

@Keep
public interface DescriptionProtocol extends StrategyProtocol {

    @Nullable
    String retrieveDescription();

    /**
     * The returned Subscription is annotated non-null, so callers can keep it without a null
     * check; the listener parameter carries no nullability annotation.
     */
    @NonNull
    Subscription onDescriptionChanged(OnValueChanged<String> listener);
}
