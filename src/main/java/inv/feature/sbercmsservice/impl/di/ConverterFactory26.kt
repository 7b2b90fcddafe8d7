/*
 * Supplies Koin with a new FillFilterConverter on each invoke; no dependencies are needed, so
 * scope and parameterHolder are never read.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.FillFilterConverter

internal object ConverterFactory26 : Function2<Scope, ParametersHolder, FillFilterConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FillFilterConverter {
        return FillFilterConverter()
    }
}
