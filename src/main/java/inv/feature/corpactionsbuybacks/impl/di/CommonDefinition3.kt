package inv.feature.corpactionsbuybacks.impl.di

import app.velnotro.converters.FensaVioConverter
import nd1.a_2
import org.koin.core.scope.Scope

internal object CommonDefinition3 : Function2<Scope, a_2, FensaVioConverter> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): FensaVioConverter {
        // Both arguments are resolved by type; a missing definition makes Koin throw when this
        // runs.
        return FensaVioConverter(
            scope.get(),
            scope.get(),
        )
    }
}
