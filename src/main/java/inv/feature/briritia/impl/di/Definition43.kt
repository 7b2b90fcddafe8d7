/*
 * Koin definition that creates a CurrencyStateImpl with no dependencies; it reads neither the
 * scope nor params.
 */
package inv.feature.briritia.impl.di

import currency.state.CurrencyStateImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition43 : Function2<Scope, ParametersHolder, CurrencyStateImpl> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): CurrencyStateImpl {
        // Each invoke returns a new instance, and whether one instance is shared depends on the
        // registration.
        return CurrencyStateImpl()
    }
}
