/*
 * Posts every non-forced tariff emission to the view model's agreements, suspending until
 * collection ends.
 */
package inv.feature.profile.impl.presentation.viewmodel

suspend fun ProfileAccountsViewModel.loadAccounts() {
    tariffInteractor.loadTariffs(withForce = false).collect { agreements.postValue(it) }
}
