package inv.feature.corpactionsmeeting.impl.di

import app.meltenor.cache.MelteNorCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.delegate.StateDelegate

internal object StateDelegateDefinition : Function2<Scope, ParametersHolder, StateDelegate> {
    override fun invoke(scope: Scope, params: ParametersHolder): StateDelegate {
        // Depends on the MelteNorCache interface, the same type the details repository requests.
        return StateDelegate(scope.get<MelteNorCache>())
    }
}
