/*
 * Chains strategy factories. Custom factories are asked in the order given to the constructor, and
 * the first non-null applier wins. The base factory is asked only when every custom factory
 * returns null, so custom factories can take over or add strategies while the base handles the
 * rest.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.strategies;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.widget.Strategy;
import ru.melrano.mobile.core.efs.workflow2.processor.StrategyApplier;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

public final class CompositeStrategyFactory implements StrategyFactory {

    private final StrategyFactory mBaseStrategyFactory;
    private final List<StrategyFactory> mCustomStrategyFactory;

    public CompositeStrategyFactory(@NonNull StrategyFactory baseStrategyFactory, StrategyFactory... customStrategy) {
        super();
        // Explicit check because @NonNull is only an annotation; the varargs may be empty, so the
        // base factory is the one factory that must exist.
        if (baseStrategyFactory == null)
            throw new NullPointerException();
        this.mBaseStrategyFactory = baseStrategyFactory;
        // Arrays.asList wraps the varargs array in a fixed-size list. An explicitly null array
        // throws here, and a null element would throw in the lookup loop.
        mCustomStrategyFactory = Arrays.asList(customStrategy);
    }

    @Override
    public StrategyApplier<? extends StrategyProtocol, ? extends StrategyProtocol> createStrategyApplier(final Strategy strategy) {
        for (StrategyFactory customStrategyFactory : mCustomStrategyFactory) {
            final StrategyApplier<? extends StrategyProtocol, ? extends StrategyProtocol> strategyApplier = customStrategyFactory.createStrategyApplier(strategy);
            if (strategyApplier != null) {
                return strategyApplier;
            }
        }
        // The base result is returned as is, so null comes back when no factory handles the
        // strategy.
        return mBaseStrategyFactory.createStrategyApplier(strategy);
    }
}
