package inv.feature.briritia.impl.di

import app.briritia.flags.BririTiaFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.TextResolver

/**
 * Koin factory for BririTiaFlags. It needs only a TextResolver from the scope and ignores any
 * passed parameters.
 */
internal object BririTiaFeatureDefinition1 : Function2<Scope, ParametersHolder, BririTiaFlags> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): BririTiaFlags = BririTiaFlags(scope.get<TextResolver>())
}
