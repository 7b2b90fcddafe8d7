/*
 * Supplies Koin with a new MarginConverter on each invoke; the converter takes no dependencies, so
 * neither argument of invoke is read.
 */
package inv.feature.sbercmsservice.impl.di

import app.layout.mapper.MarginConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory31 : Function2<Scope, ParametersHolder, MarginConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): MarginConverter {
        return MarginConverter()
    }
}
