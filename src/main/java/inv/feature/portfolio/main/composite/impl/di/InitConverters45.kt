/*
 * Koin definition that constructs an empty-argument AssetMapperRegistry on each call, using
 * neither the scope nor the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import data.assetmapper.AssetMapperRegistry
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters45 : Function2<Scope, ParametersHolder, AssetMapperRegistry> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): AssetMapperRegistry {
		return AssetMapperRegistry()
	}
}
