/*
 * Supplies Koin with a new ComponentScreenConverter on each invoke; the converter needs no
 * dependencies, so both invoke arguments go unused.
 */
package inv.feature.sbercmsservice.impl.di

import component.mapping.ComponentScreenConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory36 : Function2<Scope, ParametersHolder, ComponentScreenConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ComponentScreenConverter {
        return ComponentScreenConverter()
    }
}
