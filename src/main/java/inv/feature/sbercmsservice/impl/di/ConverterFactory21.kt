package inv.feature.sbercmsservice.impl.di

import converters.behavior.ComponentBehaviorConverter
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory21 : Function2<Scope, ScopeParameters, ComponentBehaviorConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): ComponentBehaviorConverter {
        // Stateless construction: nothing is read from the scope or parameterHolder.
        return ComponentBehaviorConverter()
    }
}
