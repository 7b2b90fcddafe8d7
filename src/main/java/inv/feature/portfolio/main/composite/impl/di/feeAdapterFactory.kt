package inv.feature.portfolio.main.composite.impl.di

import fees.FeeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object feeAdapterFactory : Function2<Scope, ParametersHolder, FeeAdapter> {
    /**
     * No scope lookups are made; each invoke returns a new FeeAdapter.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = FeeAdapter()
}
