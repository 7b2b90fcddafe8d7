package inv.feature.briritia.impl.di

import app.funds.analytics.WithdrawalFundsTracker
import app.analytics10.ScreenNameFormatter
import fragmentresults.FragmentResults
import inv.feature.briritia.impl.presentation.fragment.accounts.withdraw.AccountsWithdrawViewModel
import lifecycle.LifecycleScopes
import org.koin.core.definition.Definition

// Arguments are resolved in the order written, not in parameter order.
internal val AccountsWithdrawViewModelDefinition: Definition<AccountsWithdrawViewModel> = {
    AccountsWithdrawViewModel(
        withdrawUseCase = get(),
        withdrawInteractor = get(),
        savedStateHandle = LifecycleScopes,
        fragmentResults = FragmentResults(),
        screenNameFormatter = ScreenNameFormatter(4),
        resources = get(),
        analytics = WithdrawalFundsTracker(get(), get()),
        connectionInteractor = get(),
        accountFlags = get(),
    )
}
