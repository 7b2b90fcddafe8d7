/*
 * Wires PortfolioCompositeDynamicDataRepositoryImpl to the socket streams and endpoint, the domain
 * and item mappers, the asset section factory, analytics, the account name formatter and a
 * qualified item flow.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.keys.StringKey
import app.portfolio.mapping.PortfolioDomainMapper
import app.portfolio.mapping.PortfolioItemMapperFactory
import app.socket.SocketEndpoint
import app.socket.SocketStreams
import data.assetmapper.AssetSectionFactory
import inv.feature.portfolio.main.composite.impl.data.repository.PortfolioCompositeDynamicDataRepositoryImpl
import kotlin.jvm.functions.Function2
import app.portfolio.analytics2.PortfolioAnalytics
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import portfolio.flow.PortfolioItemFlow
import portfoliosettings.AccountNameFormatter

internal object PortfolioMainCompositeDefinition13 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The PortfolioItemFlow is looked up under StringKey("PORTFOLIO_COMPOSITE"), the same key
        // the PortfolioVelnoTroViewModel definition uses. Both therefore bind to the one
        // definition registered under that qualifier, and an unqualified PortfolioItemFlow would
        // not match.
        return PortfolioCompositeDynamicDataRepositoryImpl(
            scope.get<SocketStreams>(),
            scope.get<SocketEndpoint>(),
            scope.get<PortfolioDomainMapper>(),
            scope.get<PortfolioItemMapperFactory>(),
            scope.get<AssetSectionFactory>(),
            scope.get<PortfolioAnalytics>(),
            scope.get<AccountNameFormatter>(),
            scope.get<PortfolioItemFlow>(qualifier = StringKey("PORTFOLIO_COMPOSITE"))
        )
    }
}
