/*
 * Exposes the scope's GiftPreferenceRepository to Koin under the ValueStore type.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.composite.GiftPreferenceRepository
import auth.storage.ValueStore
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PortfolioMainCompositeDefinition15 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The cast throws ClassCastException if the resolved repository does not implement
        // ValueStore.
        return scope.get<GiftPreferenceRepository>() as ValueStore
    }
}
