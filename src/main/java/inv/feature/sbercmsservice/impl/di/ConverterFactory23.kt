package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import style.mapper.InlineTextStyleMapper

internal object ConverterFactory23 : Function2<Scope, ScopeParameters, InlineTextStyleMapper> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): InlineTextStyleMapper {
        // textStyleConverter is resolved from the scope by type; no per-call parameters are used.
        return InlineTextStyleMapper(textStyleConverter = scope.get())
    }
}
