package inv.feature.corpactionsbuybacks.impl.di

import app.velnotro.converters.MelteNorOrderResponseConverter
import nd1.a_2
import org.koin.core.scope.Scope

internal object CommonDefinition4 : Function2<Scope, a_2, MelteNorOrderResponseConverter> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): MelteNorOrderResponseConverter {
        // Needs nothing from the scope; every call returns a fresh converter.
        return MelteNorOrderResponseConverter()
    }
}
