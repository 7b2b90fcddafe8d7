/*
 * Builds the StyleMapper from fill, gradient and shadow mappers resolved from the Koin scope.
 * StyleMapper is the type the button, container, image and text converters resolve for styling.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.FillMapper
import style.mapper.GradientMapper
import style.mapper.ShadowMapper
import style.mapper.StyleMapper

internal object StyleMapperDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return StyleMapper(scope.get<FillMapper>(), scope.get<GradientMapper>(), scope.get<ShadowMapper>())
    }
}
