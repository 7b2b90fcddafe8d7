package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.readonly;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget that strategies ask whether it takes input.
 */
@Keep
public interface ReadonlyProtocol extends StrategyProtocol {

    boolean isReadonly();
}
