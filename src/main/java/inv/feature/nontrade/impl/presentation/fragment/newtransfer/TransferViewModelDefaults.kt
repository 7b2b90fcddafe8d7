package inv.feature.nontrade.impl.presentation.fragment.newtransfer

import app.briritia.flags.AccountFlags
import app.funds.analytics.AnalyticsEventHub
import app.resources.ResourceText
import inv.feature.nontrade.impl.data.repository.TransferRepository
import inv.netcore.domain.interactor.ConnectionInteractor
import trading.api.CalendarConfigProvider

/**
 * The transfer view model under the argument names that BririTiaFeatureDefinition16 gives it: the
 * default currency and accounts, then its dependencies.
 */
internal fun TransferViewModel(
    defaultCurrencyCode: String?,
    defaultFromAccountId: String?,
    defaultToAccountId: String,
    resourceText: ResourceText,
    transferRepository: TransferRepository,
    calendarConfigProvider: CalendarConfigProvider,
    accountFlags: AccountFlags,
    analyticsEventHub: AnalyticsEventHub,
    connectionInteractor: ConnectionInteractor,
): TransferViewModel = TransferViewModel(
    currencyCode = defaultCurrencyCode,
    fromAccountId = defaultFromAccountId,
    toAccountId = defaultToAccountId,
    resources = resourceText,
    transferRepository = transferRepository,
    configProvider = calendarConfigProvider,
    permissions = accountFlags,
    analytics = analyticsEventHub,
    interactor = connectionInteractor,
)
