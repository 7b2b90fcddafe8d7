/*
 * Creates a PreviewPlaceMapper around the PreviewItemMapper the Koin scope provides; resolution
 * throws if no PreviewItemMapper is registered.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import preview.PreviewItemMapper
import preview.PreviewPlaceMapper

internal object PreviewPlaceMapperDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PreviewPlaceMapper(scope.get<PreviewItemMapper>())
    }
}
