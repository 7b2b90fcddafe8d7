/*
 * Creates the ContainerConverter from the anchor, style and layout mappers plus behavior and
 * scroll converters, all resolved from the Koin scope; ComponentConverterDefinition takes the
 * result.
 */
package inv.feature.sbercmsservice.impl.di

import converters.behavior.ComponentBehaviorConverter
import converters.behavior.ScrollConverter
import cms.data.mapper.ContainerConverter
import app.layout.mapper.AnchorMapper
import app.layout.mapper.LayoutMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.StyleMapper

internal object ContainerConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each get is a separate Koin lookup, so a missing registration for any of these five
        // types makes construction fail here.
        return ContainerConverter(
            scope.get<AnchorMapper>(),
            scope.get<StyleMapper>(),
            scope.get<LayoutMapper>(),
            scope.get<ComponentBehaviorConverter>(),
            scope.get<ScrollConverter>(),
        )
    }
}
