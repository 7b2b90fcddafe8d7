/*
 * Suspends collecting the view model's accounts flow and renders each value through
 * AccountsStateCollector.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

class AccountsDelegateSubscribeUI1(private val delegate: AccountsDelegate)
{
    suspend fun run()
    {
        delegate.viewModel.accountsFlow.collect(AccountsStateCollector(delegate))
    }
}
