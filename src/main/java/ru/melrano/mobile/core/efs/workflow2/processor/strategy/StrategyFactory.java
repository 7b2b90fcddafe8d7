package ru.melrano.mobile.core.efs.workflow2.processor.strategy;

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.widget.Strategy;
import ru.melrano.mobile.core.efs.workflow2.processor.StrategyApplier;

/**
 * Создаем Applier из модели Strategy
 */
public interface StrategyFactory {

    /**
     * Method create StrategyApplier<InputState , OutputState> to data
     * @param strategy some data
     * @return Applier
     */
    StrategyApplier<? extends StrategyProtocol, ? extends StrategyProtocol> createStrategyApplier(Strategy strategy);
}
