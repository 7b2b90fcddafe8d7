package inv.feature.portfolio.main.composite.impl.di

import fees.FeeConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object feeConverterFactory : Function2<Scope, ParametersHolder, FeeConverter> {
    /**
     * No scope lookups are made; each invoke returns a new FeeConverter.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = FeeConverter()
}
