/*
 * Read side of a strategy's error text: retrieveError may return null, and onErrorChanged
 * registers a value listener.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

@Keep
public interface ErrorProtocol extends StrategyProtocol {

    @Nullable
    String retrieveError();

    /**
     * The returned Subscription is annotated non-null, so callers can keep it without a null
     * check.
     */
    @NonNull
    Subscription onErrorChanged(OnValueChanged<String> listener);
}
