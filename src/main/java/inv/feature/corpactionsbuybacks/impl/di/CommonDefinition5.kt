package inv.feature.corpactionsbuybacks.impl.di

import meltenor.buyback.cache.BuybackCacheStore
import nd1.a_2
import org.koin.core.scope.Scope

internal object CommonDefinition5 : Function2<Scope, a_2, BuybackCacheStore> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): BuybackCacheStore {
        // Only accountApi is taken from the scope, resolved by its declared type.
        return BuybackCacheStore(
            scope.get(),
        )
    }
}
