/*
 * Supplies a new AnchorMapper, which takes no dependencies; the button, container, image and text
 * converters each resolve one.
 */
package inv.feature.sbercmsservice.impl.di

import app.layout.mapper.AnchorMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AnchorMapperDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return AnchorMapper()
    }
}
