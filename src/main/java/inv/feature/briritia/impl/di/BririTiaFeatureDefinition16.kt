package inv.feature.briritia.impl.di

import app.funds.analytics.AnalyticsEventHub
import calendar.CalendarConfigProvider
import app.briritia.flags.AccountFlags
import inv.feature.nontrade.impl.data.repository.TransferRepository
import inv.feature.nontrade.impl.presentation.fragment.newtransfer.TransferViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.resources.ResourceText

/**
 * Transfer view model variant whose defaults come from the call-site parameters, read
 * positionally in the same order as BririTiaFeatureDefinition17 reads them.
 */
internal object BririTiaFeatureDefinition16 : Function2<Scope, ParametersHolder, TransferViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): TransferViewModel {
		// The default values come from the definition parameters: currency, source, destination
		val defCurrencyCode: String = parameters.elementAt(0, String::class)
		val defFromAccountId: String = parameters.elementAt(1, String::class)
		val defToAccountId: String = parameters.elementAt(2, String::class)
		// Arguments are named, so their order here can differ from BririTiaFeatureDefinition17
		// without changing which value reaches which parameter.
		return TransferViewModel(
			defaultCurrencyCode = defCurrencyCode,
			defaultFromAccountId = defFromAccountId,
			defaultToAccountId = defToAccountId,
			resourceText = scope.get<ResourceText>(),
			transferRepository = scope.get<TransferRepository>(),
			calendarConfigProvider = scope.get<CalendarConfigProvider>(),
			accountFlags = scope.get<AccountFlags>(),
			analyticsEventHub = scope.get<AnalyticsEventHub>(),
			connectionInteractor = scope.get<ConnectionInteractor>()
		)
	}
}
