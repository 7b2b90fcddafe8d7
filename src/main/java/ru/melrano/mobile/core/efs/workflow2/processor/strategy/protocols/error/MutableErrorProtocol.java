/*
 * Writable error protocol, marked deprecated. updateError sets the error text, and null is an
 * accepted argument.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
@Deprecated
public interface MutableErrorProtocol extends ErrorProtocol {

    /**
     * @param error - error text
     */
    void updateError(@Nullable String error);
}
