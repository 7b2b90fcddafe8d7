/*
 * Supplies a DocumentBehaviorConverter with no dependencies, which PromoConverterDefinition and
 * StoryConverterDefinition each resolve as their first constructor argument.
 */
package inv.feature.sbercmsservice.impl.di

import converters.behavior.DocumentBehaviorConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DocumentBehaviorConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return DocumentBehaviorConverter()
    }
}
