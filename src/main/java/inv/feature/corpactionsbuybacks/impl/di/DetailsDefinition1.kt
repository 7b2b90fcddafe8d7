/*
 * Creates FensaVioMapper from two scope lookups, each typed by the constructor parameter it fills;
 * if either type is not defined in the scope, Koin throws.
 */
package inv.feature.corpactionsbuybacks.impl.di

import fensavio.FensaVioMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailsDefinition1 : Function2<Scope, ParametersHolder, FensaVioMapper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): FensaVioMapper {
        return FensaVioMapper(
            scope.get(),
            scope.get(),
        )
    }
}
