/*
 * Supplies Koin with a new TextStyleConverter on each invoke; it needs no dependencies, so scope
 * and parameterHolder go unused.
 */
package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import style.mapper.TextStyleConverter

internal object ConverterFactory4 : Function2<Scope, ParametersHolder, TextStyleConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): TextStyleConverter {
        return TextStyleConverter()
    }
}
