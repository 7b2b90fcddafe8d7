/*
 * Assembles PortfolioCompositeRepositoryImpl from nine collaborators resolved in the Koin scope:
 * auth settings, preference storage, screen info, a dispatcher provider, the portfolio API and
 * several converters and mappers. Each call to invoke constructs a new instance, and how often it
 * is reused depends on how this definition is registered.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.coroutines.DispatcherProvider
import app.portfolio.convert.PortfolioItemConverters
import app.portfolio6.PeriodMapper
import app.screen.base.ScreenInfo
import app.storage4.PreferenceStore
import auth.flags.AuthSettings
import data.assetmapper.AssetMapperRegistry
import inv.feature.portfolio.main.composite.impl.data.repository.PortfolioCompositeRepositoryImpl
import kotlin.jvm.functions.Function2
import app.portfolio.mapping.PortfolioErrorMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import portfolio.api2.PortfolioApi

internal object PortfolioMainCompositeDefinition11 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The constructor is positional, so this argument order must match its parameter list.
        // Each get fails at creation time if its type has no definition.
        return PortfolioCompositeRepositoryImpl(
            scope.get<AuthSettings>(),
            scope.get<PreferenceStore>(),
            scope.get<ScreenInfo>(),
            scope.get<DispatcherProvider>(),
            scope.get<PortfolioApi>(),
            scope.get<PortfolioItemConverters>(),
            scope.get<PeriodMapper>(),
            scope.get<PortfolioErrorMapper>(),
            scope.get<AssetMapperRegistry>()
        )
    }
}
