/*
 * Builds a FillMapper for Koin, taking both constructor arguments from the scope by their
 * parameter types rather than from parameterHolder.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.FillMapper

internal object ConverterFactory24 : Function2<Scope, ParametersHolder, FillMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FillMapper {
        return FillMapper(
            scope.get(),
            scope.get()
        )
    }
}
