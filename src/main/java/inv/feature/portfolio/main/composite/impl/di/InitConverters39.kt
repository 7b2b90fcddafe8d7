package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetCommonValueMapper
import data.assetmapper.AssetProfitMapper
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitConverters39 : Function2<Scope, a_2, AssetProfitMapper> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): AssetProfitMapper {
		// The common value mapper comes from the Koin scope; creation fails if that type has no
		// definition.
		return AssetProfitMapper(p1.get<AssetCommonValueMapper>())
	}
}
