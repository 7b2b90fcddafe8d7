/*
 * Returns a fresh PromoFlagsImpl on each invocation, built around the TextResolver fetched from
 * the supplied Koin scope.
 */
package inv.feature.sbercmsservice.impl.di

import app.remote.TextResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.promo.PromoFlagsImpl

internal object PromoFlagsFactory : (Scope, ParametersHolder) -> PromoFlagsImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): PromoFlagsImpl {
        val textResolver: TextResolver = scope.get()
        return PromoFlagsImpl(textResolver)
    }
}
