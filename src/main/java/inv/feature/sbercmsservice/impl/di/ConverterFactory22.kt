/*
 * Builds a ScrollConverter for Koin by resolving its one constructor dependency from the scope by
 * type; parameterHolder goes unused.
 */
package inv.feature.sbercmsservice.impl.di

import converters.behavior.ScrollConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory22 : Function2<Scope, ParametersHolder, ScrollConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ScrollConverter {
        return ScrollConverter(scope.get())
    }
}
