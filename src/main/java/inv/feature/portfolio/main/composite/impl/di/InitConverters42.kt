package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetErrorMapper
import data.assetmapper.AssetCommonValueMapper
import data.assetmapper.AssetProfitMapper
import data.assetmapper.AssetSummaryMappers
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitConverters42 : Function2<Scope, a_2, AssetSummaryMappers> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): AssetSummaryMappers {
		// Needs the same three definitions as the detail and section bundles; any missing one
		// fails the whole bundle.
		return AssetSummaryMappers(
			p1.get<AssetCommonValueMapper>(),
			p1.get<AssetProfitMapper>(),
			p1.get<AssetErrorMapper>()
		)
	}
}
