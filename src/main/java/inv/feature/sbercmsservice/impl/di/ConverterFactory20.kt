package inv.feature.sbercmsservice.impl.di

import app.layout.mapper.LayoutMapper
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory20 : Function2<Scope, ScopeParameters, LayoutMapper> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): LayoutMapper {
        // Only marginConverter is injected; get() throws when the scope cannot supply it.
        val layoutMapper = LayoutMapper(scope.get())
        return layoutMapper
    }
}
