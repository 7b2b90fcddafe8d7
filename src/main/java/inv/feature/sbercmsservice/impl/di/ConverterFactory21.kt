/*
 * Supplies Koin with a new ComponentBehaviorConverter on each invoke; the converter takes no
 * dependencies, so neither scope nor parameterHolder is read.
 */
package inv.feature.sbercmsservice.impl.di

import converters.behavior.ComponentBehaviorConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory21 : Function2<Scope, ParametersHolder, ComponentBehaviorConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ComponentBehaviorConverter {
        return ComponentBehaviorConverter()
    }
}
