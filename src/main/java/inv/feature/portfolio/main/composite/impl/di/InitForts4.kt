/*
 * Koin definition that builds an AssetFormatDeps from a TalkbackDescriber and a ResourceText, both
 * resolved from the scope and passed by position; parameters are unused.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.format4.TalkbackDescriber
import app.resources.ResourceText
import asset.presentation.AssetFormatDeps
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin's get throws if either type has no definition here.
 */
internal object InitForts4 : Function2<Scope, ParametersHolder, AssetFormatDeps> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): AssetFormatDeps {
		return AssetFormatDeps(
			p1.get<TalkbackDescriber>(),
			p1.get<ResourceText>()
		)
	}
}
