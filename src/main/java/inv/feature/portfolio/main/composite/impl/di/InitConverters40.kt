/*
 * Koin definition that assembles an AssetDetailFactory from five dependencies resolved out of the
 * scope and passed by position in constructor order; the parameters holder is unused.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.format3.PathResolver
import app.format4.TalkbackDescriber
import data.assetmapper.AssetDetailFactory
import data.assetmapper.AssetErrorMapper
import data.assetmapper.AssetProfitMapper
import app.portfolio.PortfolioFormatter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters40 : Function2<Scope, ParametersHolder, AssetDetailFactory> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): AssetDetailFactory {
		// If any of these five types has no definition reachable from this scope, Koin's get
		// throws and no factory is returned.
		return AssetDetailFactory(
			p1.get<TalkbackDescriber>(),
			p1.get<PortfolioFormatter>(),
			p1.get<AssetProfitMapper>(),
			p1.get<PathResolver>(),
			p1.get<AssetErrorMapper>()
		)
	}
}
