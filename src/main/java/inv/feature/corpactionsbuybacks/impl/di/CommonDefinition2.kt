/*
 * Creates a new MelteNorOrderInfoConverter on each invoke through its no-argument constructor, so
 * it needs nothing from the Koin scope and ignores the passed parameters.
 */
package inv.feature.corpactionsbuybacks.impl.di

import app.velnotro.converters.MelteNorOrderInfoConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDefinition2 : Function2<Scope, ParametersHolder, MelteNorOrderInfoConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MelteNorOrderInfoConverter {
        return MelteNorOrderInfoConverter()
    }
}
