/*
 * Creates OperationHistoryConverter with no constructor arguments, so this definition reads
 * nothing from the scope and ignores the parameters holder it receives.
 */
package inv.feature.corpactionsbuybacks.impl.di

import org.koin.core.parameter.ParametersHolder
import app.history7.OperationHistoryConverter
import org.koin.core.scope.Scope

internal object CommonDefinition9 : Function2<Scope, ParametersHolder, OperationHistoryConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): OperationHistoryConverter {
        return OperationHistoryConverter()
    }
}
