package inv.feature.corpactionsbuybacks.impl.di

import history.meltenor.MelteNorHistoryConverter
import nd1.a_2
import org.koin.core.scope.Scope

internal object OperationDefinition3 : Function2<Scope, a_2, MelteNorHistoryConverter> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): MelteNorHistoryConverter {
        // The context is resolved by type from the scope; Koin throws if none is registered.
        return MelteNorHistoryConverter(
            scope.get(),
        )
    }
}
