/*
 * Builds a new MarketCollectionsFlagsImpl on each call, passing it the TextResolver taken from the
 * supplied Koin scope, and returns that concrete type.
 */
package inv.feature.sbercmsservice.impl.di

import app.flags.market.MarketCollectionsFlagsImpl
import app.remote.TextResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketCollectionsFlagsFactory : (Scope, ParametersHolder) -> MarketCollectionsFlagsImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): MarketCollectionsFlagsImpl {
        val textResolver: TextResolver = scope.get()
        return MarketCollectionsFlagsImpl(textResolver)
    }
}
