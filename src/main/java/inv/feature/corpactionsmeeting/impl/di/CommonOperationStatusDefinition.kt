/*
 * Builds OperationStatusTextMapper from the Android Resources in the scope, so Resources must be
 * registered. The meeting details mapper takes the result as its last dependency.
 */
package inv.feature.corpactionsmeeting.impl.di

import android.content.res.Resources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import portfolio.OperationStatusTextMapper

internal object CommonOperationStatusDefinition : Function2<Scope, ParametersHolder, OperationStatusTextMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): OperationStatusTextMapper {
        return OperationStatusTextMapper(scope.get<Resources>())
    }
}
