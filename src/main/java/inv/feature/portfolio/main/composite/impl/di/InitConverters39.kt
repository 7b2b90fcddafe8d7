/*
 * Builds an AssetProfitMapper for Koin by resolving its one dependency, an AssetCommonValueMapper,
 * from the given scope, and ignores the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetCommonValueMapper
import data.assetmapper.AssetProfitMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters39 : Function2<Scope, ParametersHolder, AssetProfitMapper> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): AssetProfitMapper {
		return AssetProfitMapper(p1.get<AssetCommonValueMapper>())
	}
}
