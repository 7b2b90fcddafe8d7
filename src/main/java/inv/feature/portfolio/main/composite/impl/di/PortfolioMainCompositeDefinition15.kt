package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.composite.GiftPreferenceRepository
import auth.storage.ValueStore
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import parameters.DefinitionParameters

internal object PortfolioMainCompositeDefinition15 : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // Exposes the resolved gift preference repository as a ValueStore. The cast throws
        // ClassCastException if the instance does not implement it.
        return scope.get<GiftPreferenceRepository>() as ValueStore
    }
}
