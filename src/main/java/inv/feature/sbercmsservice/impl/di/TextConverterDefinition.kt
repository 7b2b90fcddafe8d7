/*
 * Builds a TextConverter from the anchor, style and layout mappers, a TextStyleConverter, and an
 * InlineTextStyleMapper, which no other converter here takes.
 */
package inv.feature.sbercmsservice.impl.di

import cms.data.mapper.TextConverter
import app.layout.mapper.AnchorMapper
import app.layout.mapper.LayoutMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.InlineTextStyleMapper
import style.mapper.StyleMapper
import style.mapper.TextStyleConverter

internal object TextConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // All five are resolved in argument order each time invoke runs. The first four match
        // ButtonConverterDefinition's arguments, and only the fifth differs: InlineTextStyleMapper
        // here, LinkConverter there.
        return TextConverter(
            scope.get<AnchorMapper>(),
            scope.get<StyleMapper>(),
            scope.get<LayoutMapper>(),
            scope.get<TextStyleConverter>(),
            scope.get<InlineTextStyleMapper>(),
        )
    }
}
