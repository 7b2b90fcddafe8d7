/*
 * Koin definition that builds an AssetDetailMappers from the same three scope-resolved mappers as
 * the summary bundle, in the same positional order; the parameters holder goes unused.
 */
package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetCommonValueMapper
import data.assetmapper.AssetDetailMappers
import data.assetmapper.AssetErrorMapper
import data.assetmapper.AssetProfitMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters43 : Function2<Scope, ParametersHolder, AssetDetailMappers> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): AssetDetailMappers {
		// Whether these mappers are shared with other bundles depends on how Koin registers them.
		return AssetDetailMappers(
			p1.get<AssetCommonValueMapper>(),
			p1.get<AssetProfitMapper>(),
			p1.get<AssetErrorMapper>()
		)
	}
}
