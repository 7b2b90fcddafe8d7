/*
 * Read side of a strategy's open or closed state: isClosed reports the current flag, and
 * onClosingChanged registers a listener of type OnNonNullValueChanged for Boolean changes,
 * returning a non-null Subscription.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.closable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

@Keep
public interface ClosableProtocol extends StrategyProtocol {

    boolean isClosed();

    @NonNull
    Subscription onClosingChanged(OnNonNullValueChanged<Boolean> listener);

}
