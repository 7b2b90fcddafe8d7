/*
 * Builds a ButtonConverter from five collaborators resolved from the Koin scope: the anchor, style
 * and layout mappers that the other element converters also take, a TextStyleConverter, and a
 * LinkConverter.
 */
package inv.feature.sbercmsservice.impl.di

import cms.data.mapper.ButtonConverter
import cms.data.mapper.LinkConverter
import app.layout.mapper.AnchorMapper
import app.layout.mapper.LayoutMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.StyleMapper
import style.mapper.TextStyleConverter

internal object ButtonConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Arguments are positional, so their order must follow the ButtonConverter constructor;
        // anchor, style and layout lead in the same order in the image, text and container
        // converters.
        return ButtonConverter(
            scope.get<AnchorMapper>(),
            scope.get<StyleMapper>(),
            scope.get<LayoutMapper>(),
            scope.get<TextStyleConverter>(),
            scope.get<LinkConverter>(),
        )
    }
}
