/*
 * Combines the summary, detail, account, view and screen bundles with an AssetPresentationMapper
 * into a single Dependencies value. Each piece is fetched from the scope by type, so the
 * definitions the scope holds decide how they are built. Resolving this one type therefore also
 * resolves every input those bundles need. The parameters are unused.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.dependencies.AccountDependencies
import app.portfolio.dependencies.DetailDependencies
import app.portfolio.dependencies.SummaryDependencies
import app.screen.ScreenDependencies
import app.screen.ViewDependencies
import asset.presentation.AssetPresentationMapper
import app.di12.Dependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters33 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val summaryDependencies = scope.get<SummaryDependencies>()
        val detailDependencies = scope.get<DetailDependencies>()
        val accountDependencies = scope.get<AccountDependencies>()
        val viewDependencies = scope.get<ViewDependencies>()
        val screenDependencies = scope.get<ScreenDependencies>()
        val assetPresentationMapper = scope.get<AssetPresentationMapper>()
        // Arguments are positional and follow the order in which they were resolved above,
        // starting with the summary bundle and ending with the presentation mapper.
        return Dependencies(summaryDependencies, detailDependencies, accountDependencies, viewDependencies, screenDependencies, assetPresentationMapper)
    }
}
