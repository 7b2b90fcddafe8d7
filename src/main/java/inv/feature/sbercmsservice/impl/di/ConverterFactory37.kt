package inv.feature.sbercmsservice.impl.di

import app.stories.mapping.ItemMapper
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory37 : Function2<Scope, ScopeParameters, ItemMapper> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): ItemMapper {
        // No scope lookups; a fresh ItemMapper is built on every invocation.
        return ItemMapper()
    }
}
