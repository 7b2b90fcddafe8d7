/*
 * Koin definition that builds an AssetSectionMappers from the common value, profit and error
 * mappers resolved from the scope, passed by position; parameters are ignored.
 */
package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetCommonValueMapper
import data.assetmapper.AssetErrorMapper
import data.assetmapper.AssetProfitMapper
import data.assetmapper.AssetSectionMappers
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters44 : Function2<Scope, ParametersHolder, AssetSectionMappers> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): AssetSectionMappers {
		// A missing definition for any of the three makes Koin's get throw here.
		return AssetSectionMappers(
			p1.get<AssetCommonValueMapper>(),
			p1.get<AssetProfitMapper>(),
			p1.get<AssetErrorMapper>()
		)
	}
}
