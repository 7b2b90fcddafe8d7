package inv.feature.sbercmsservice.impl.di

import cms.data.mapper.LinkConverter
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory5 : Function2<Scope, ScopeParameters, LinkConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): LinkConverter {
        // Takes nothing from the scope; each invocation constructs a new LinkConverter.
        return LinkConverter()
    }
}
