package inv.feature.corpactionsbuybacks.impl.di

import app.velnotro.converters.MelteNorOrderInfoConverter
import nd1.a_2
import org.koin.core.scope.Scope

internal object CommonDefinition2 : Function2<Scope, a_2, MelteNorOrderInfoConverter> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): MelteNorOrderInfoConverter {
        // Takes no dependencies, so each call constructs a new converter.
        return MelteNorOrderInfoConverter()
    }
}
