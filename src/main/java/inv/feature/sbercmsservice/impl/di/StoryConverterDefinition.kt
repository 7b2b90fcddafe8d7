/*
 * Builds the StoryConverter from the scope's DocumentBehaviorConverter and ComponentConverter, as
 * PromoConverterDefinition does, so promos and stories both convert their components through a
 * ComponentConverter.
 */
package inv.feature.sbercmsservice.impl.di

import converters.behavior.DocumentBehaviorConverter
import cms.data.mapper.ComponentConverter
import cms.data.mapper.StoryConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object StoryConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return StoryConverter(scope.get<DocumentBehaviorConverter>(), scope.get<ComponentConverter>())
    }
}
