package inv.feature.corpactionsbuybacks.impl.di

import nd1.a_2
import app.history7.OperationHistoryConverter
import org.koin.core.scope.Scope

internal object CommonDefinition9 : Function2<Scope, a_2, OperationHistoryConverter> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): OperationHistoryConverter {
        // Built without dependencies; each call returns a new OperationHistoryConverter.
        return OperationHistoryConverter()
    }
}
