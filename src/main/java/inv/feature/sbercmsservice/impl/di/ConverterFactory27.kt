/*
 * Builds a GradientMapper for Koin, resolving its single constructor dependency from the scope by
 * type; parameterHolder is not read.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.GradientMapper

internal object ConverterFactory27 : Function2<Scope, ParametersHolder, GradientMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GradientMapper {
        return GradientMapper(scope.get())
    }
}
