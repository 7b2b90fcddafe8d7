package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.handler.PageLoadTracker
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import parameters.DefinitionParameters

internal object PortfolioMainCompositeDefinition18 : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // No dependencies. Each call of this definition creates a new tracker.
        return PageLoadTracker()
    }
}
