/*
 * Creates MelteNorOrderResponseConverter through its no-argument constructor; the scope and
 * parameters are never consulted, so this definition depends on no other definition at all.
 */
package inv.feature.corpactionsbuybacks.impl.di

import app.velnotro.converters.MelteNorOrderResponseConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDefinition4 : Function2<Scope, ParametersHolder, MelteNorOrderResponseConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MelteNorOrderResponseConverter {
        return MelteNorOrderResponseConverter()
    }
}
