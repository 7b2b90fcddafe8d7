/*
 * Assembles an AssetSectionFactory from six collaborators resolved by type from the scope: the
 * detail and summary factories, three mapper groups and the FortsMapperPair. The parameters are
 * never read.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.forts.FortsMapperPair
import data.assetmapper.AssetDetailFactory
import data.assetmapper.AssetDetailMappers
import data.assetmapper.AssetSectionFactory
import data.assetmapper.AssetSectionMappers
import data.assetmapper.AssetSummaryFactory
import data.assetmapper.AssetSummaryMappers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioMainCompositeFeatureImplInitConverters22 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each get throws if the scope has no definition for that type. A missing collaborator
        // therefore aborts the call before any factory is constructed.
        val assetDetailFactory = scope.get<AssetDetailFactory>()
        val assetSummaryFactory = scope.get<AssetSummaryFactory>()
        val assetSummaryMappers = scope.get<AssetSummaryMappers>()
        val assetDetailMappers = scope.get<AssetDetailMappers>()
        val assetSectionMappers = scope.get<AssetSectionMappers>()
        val fortsMapperPair = scope.get<FortsMapperPair>()
        // Arguments are passed positionally in the order they were resolved.
        return AssetSectionFactory(assetDetailFactory, assetSummaryFactory, assetSummaryMappers, assetDetailMappers, assetSectionMappers, fortsMapperPair)
    }
}
