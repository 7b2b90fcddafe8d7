/*
 * Packs the portfolio API, auth settings, preference store and screen info into a
 * ComponentDependencies holder for Koin.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.presentation.deps.ComponentDependencies
import app.screen.base.ScreenInfo
import app.storage4.PreferenceStore
import auth.flags.AuthSettings
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import portfolio.api2.PortfolioApi

internal object PortfolioMainCompositeDefinition12 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The same four types are also resolved for PortfolioCompositeRepositoryImpl, so both
        // receive whatever this scope provides for them.
        return ComponentDependencies(
            scope.get<PortfolioApi>(),
            scope.get<AuthSettings>(),
            scope.get<PreferenceStore>(),
            scope.get<ScreenInfo>()
        )
    }
}
