/*
 * Koin definition that builds an AssetSummaryMappers from the common value, profit and error
 * mappers, each resolved from the scope and passed by position; parameters are ignored.
 */
package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetErrorMapper
import data.assetmapper.AssetCommonValueMapper
import data.assetmapper.AssetProfitMapper
import data.assetmapper.AssetSummaryMappers
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters42 : Function2<Scope, ParametersHolder, AssetSummaryMappers> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): AssetSummaryMappers {
		// The profit mapper requested here is itself built from an AssetCommonValueMapper, as
		// InitConverters39 shows.
		return AssetSummaryMappers(
			p1.get<AssetCommonValueMapper>(),
			p1.get<AssetProfitMapper>(),
			p1.get<AssetErrorMapper>()
		)
	}
}
