/*
 * Creates FensaVioConverter from two values that Koin resolves in the scope by the types of its
 * constructor parameters; if either type has no definition, resolution throws.
 */
package inv.feature.corpactionsbuybacks.impl.di

import app.velnotro.converters.FensaVioConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDefinition3 : Function2<Scope, ParametersHolder, FensaVioConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): FensaVioConverter {
        return FensaVioConverter(
            scope.get(),
            scope.get(),
        )
    }
}
