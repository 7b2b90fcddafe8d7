/*
 * Creates MelteNorHistoryConverter with one dependency fetched from the Koin scope by the
 * constructor parameter's type; Koin throws if no definition provides that type.
 */
package inv.feature.corpactionsbuybacks.impl.di

import history.meltenor.MelteNorHistoryConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperationDefinition3 : Function2<Scope, ParametersHolder, MelteNorHistoryConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MelteNorHistoryConverter {
        return MelteNorHistoryConverter(
            scope.get(),
        )
    }
}
