/*
 * Builds an ImageConverter from just the anchor, style and layout mappers. Unlike the button and
 * text converters, it takes no TextStyleConverter.
 */
package inv.feature.sbercmsservice.impl.di

import cms.data.mapper.ImageConverter
import app.layout.mapper.AnchorMapper
import app.layout.mapper.LayoutMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.StyleMapper

internal object ImageConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ImageConverter(scope.get<AnchorMapper>(), scope.get<StyleMapper>(), scope.get<LayoutMapper>())
    }
}
