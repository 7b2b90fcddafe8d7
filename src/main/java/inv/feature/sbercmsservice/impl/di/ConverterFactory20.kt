/*
 * Builds a LayoutMapper for Koin, resolving its single constructor argument from the scope by
 * type, with call-time parameters left unused.
 */
package inv.feature.sbercmsservice.impl.di

import app.layout.mapper.LayoutMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory20 : Function2<Scope, ParametersHolder, LayoutMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): LayoutMapper {
        val layoutMapper = LayoutMapper(scope.get())
        return layoutMapper
    }
}
