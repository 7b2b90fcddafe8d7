/*
 * Wraps the scope's SelectionStore in a DelegatingVotingStateStore. The view models request
 * VotingStateStore, so they reach this object only through a binding to that type.
 */
package inv.feature.corpactionsmeeting.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selection.SelectionStore
import app.voting.state2.DelegatingVotingStateStore

internal object DelegatingVotingStateStoreDefinition : Function2<Scope, ParametersHolder, DelegatingVotingStateStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): DelegatingVotingStateStore {
        return DelegatingVotingStateStore(scope.get<SelectionStore>())
    }
}
