package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import style.mapper.ShadowMapper

internal object ConverterFactory29 : Function2<Scope, ScopeParameters, ShadowMapper> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): ShadowMapper {
        // pointMapper is the sole dependency, resolved from the scope on each invocation.
        return ShadowMapper(pointMapper = scope.get())
    }
}
