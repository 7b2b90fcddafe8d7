/*
 * Assembles the ComponentConverter from the button, image, text and container converters.
 * PromoConverter and StoryConverter both take this result, so it sits between the per-element
 * converters and the document converters.
 */
package inv.feature.sbercmsservice.impl.di

import cms.data.mapper.ButtonConverter
import cms.data.mapper.ComponentConverter
import cms.data.mapper.ContainerConverter
import cms.data.mapper.ImageConverter
import cms.data.mapper.TextConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ComponentConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ComponentConverter(
            scope.get<ButtonConverter>(),
            scope.get<ImageConverter>(),
            scope.get<TextConverter>(),
            scope.get<ContainerConverter>(),
        )
    }
}
