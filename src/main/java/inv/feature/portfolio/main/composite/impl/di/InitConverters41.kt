/*
 * Koin definition that builds an AssetSummaryFactory from four scope-resolved dependencies, passed
 * by position, so their order here must match the constructor's parameter order.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.format4.TalkbackDescriber
import app.format3.PathResolver
import data.assetmapper.AssetCommonValueMapper
import data.assetmapper.AssetErrorMapper
import data.assetmapper.AssetSummaryFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters41 : Function2<Scope, ParametersHolder, AssetSummaryFactory> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): AssetSummaryFactory {
		// Unlike the detail factory, this one takes no formatter or profit mapper.
		return AssetSummaryFactory(
			p1.get<TalkbackDescriber>(),
			p1.get<AssetCommonValueMapper>(),
			p1.get<PathResolver>(),
			p1.get<AssetErrorMapper>()
		)
	}
}
