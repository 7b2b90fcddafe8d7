package inv.feature.briritia.impl.di

import app.funds.analytics.WithdrawalFundsTracker
import app.analytics10.ScreenNameFormatter
import app.support.util.FragmentResults
import inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw.AccountsWithdrawViewModel
import lifecycle.LifecycleScopes
import org.koin.core.definition.Definition

// Arguments are resolved in the order written, not in parameter order.
internal val AccountsWithdrawViewModelDefinition: Definition<AccountsWithdrawViewModel> = {
    AccountsWithdrawViewModel(
        agreementsInteractor = get(),
        jwtSigner = get(),
        viewModelScopes = LifecycleScopes(),
        fragmentResults = FragmentResults(),
        screenNameFormatter = ScreenNameFormatter(4),
        resources = get(),
        transferFundsTracker = WithdrawalFundsTracker(get(), get()),
        connectionInteractor = get(),
        accountFlags = get(),
    )
}
