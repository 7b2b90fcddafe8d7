package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value;

import androidx.annotation.Keep;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget holding several values at once, which strategies read and may set.
 */
@Keep
public interface MutableValuesProtocol extends StrategyProtocol {

    List<String> retrieveValues();

    void updateValues(List<String> values);
}
