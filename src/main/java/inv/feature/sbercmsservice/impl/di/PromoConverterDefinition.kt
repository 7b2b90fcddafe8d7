/*
 * Builds the PromoConverter from the DocumentBehaviorConverter and the ComponentConverter, the
 * same two dependencies, in the same order, that StoryConverterDefinition passes to
 * StoryConverter.
 */
package inv.feature.sbercmsservice.impl.di

import converters.behavior.DocumentBehaviorConverter
import cms.data.mapper.ComponentConverter
import cms.data.mapper.PromoConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PromoConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PromoConverter(scope.get<DocumentBehaviorConverter>(), scope.get<ComponentConverter>())
    }
}
