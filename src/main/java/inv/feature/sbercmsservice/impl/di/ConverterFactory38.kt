package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import preview.PromoPreviewMapper

internal object ConverterFactory38 : Function2<Scope, ScopeParameters, PromoPreviewMapper> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): PromoPreviewMapper {
        // objectMapper is resolved from the scope; get() throws when no definition exists.
        return PromoPreviewMapper(scope.get())
    }
}
