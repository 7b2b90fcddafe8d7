package inv.feature.briritia.impl.di

import app.briritia.flags.AccountFlags
import app.funds.analytics.AnalyticsEventHub
import app.resources.ResourceText
import inv.feature.nontrade.impl.data.repository.TransferRepository
import inv.feature.nontrade.impl.presentation.fragment.newtransfer.TransferViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import trading.api.CalendarConfigProvider

/**
 * The transfer view model built in the form that BririTiaFeatureDefinition16 calls it: the
 * defaults of the currency and the two accounts, and each service named after its type. It stands
 * in the definition's package: beside the class, it would clash with its constructor's signature.
 */
internal fun TransferViewModel(
    defaultCurrencyCode: String?,
    defaultFromAccountId: String?,
    defaultToAccountId: String?,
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
