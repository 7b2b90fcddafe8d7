/*
 * Supplies Koin with a new FillImageConverter on each invoke; it has no dependencies, so scope and
 * parameterHolder stay untouched.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.FillImageConverter

internal object ConverterFactory25 : Function2<Scope, ParametersHolder, FillImageConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FillImageConverter {
        return FillImageConverter()
    }
}
