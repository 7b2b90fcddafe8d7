/*
 * Extends the read-only closable protocol with open and close operations that change that state.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.closable;

import androidx.annotation.Keep;

@Keep
public interface MutableClosableProtocol extends ClosableProtocol {

    void open();

    void close();

}
