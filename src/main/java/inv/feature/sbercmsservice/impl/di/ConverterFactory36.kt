package inv.feature.sbercmsservice.impl.di

import component.mapping.ComponentScreenConverter
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory36 : Function2<Scope, ScopeParameters, ComponentScreenConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): ComponentScreenConverter {
        // Ignores both arguments and constructs the converter directly.
        return ComponentScreenConverter()
    }
}
