/*
 * Creates BuybackCacheStore with its single dependency taken from the Koin scope, resolved by the
 * constructor parameter's type; the invocation parameters are not used.
 */
package inv.feature.corpactionsbuybacks.impl.di

import meltenor.buyback.cache.BuybackCacheStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDefinition5 : Function2<Scope, ParametersHolder, BuybackCacheStore> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): BuybackCacheStore {
        return BuybackCacheStore(
            scope.get(),
        )
    }
}
