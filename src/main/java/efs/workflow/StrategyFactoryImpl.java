/*
 * Implements StrategyFactory by reading the strategy's type and then returning null for every
 * strategy, so callers never receive an applier from it.
 */
package efs.workflow;

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.widget.Strategy;
import ru.melrano.mobile.core.efs.workflow2.processor.StrategyApplier;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

public final class StrategyFactoryImpl implements StrategyFactory {
    @Override
    public final StrategyApplier<? extends StrategyProtocol, ? extends StrategyProtocol> createStrategyApplier(Strategy strategy) {
        // Calling getStrategyType on a null strategy throws, so a null argument fails here.
        strategy.getStrategyType();
        return null;
    }
}
