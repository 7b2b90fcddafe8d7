/*
 * Creates an OkConfirmation with no arguments. The confirmation delegate requests it as its second
 * dependency.
 */
package inv.feature.corpactionsmeeting.impl.di

import app.velnotro.confirm.OkConfirmation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkConfirmationDefinition : Function2<Scope, ParametersHolder, OkConfirmation> {
    override fun invoke(scope: Scope, params: ParametersHolder): OkConfirmation {
        return OkConfirmation()
    }
}
