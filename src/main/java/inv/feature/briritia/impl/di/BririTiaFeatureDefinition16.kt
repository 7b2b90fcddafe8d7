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
 * Transfer view model variant whose defaults come from scope String lookups, not call-site
 * parameters. BririTiaFeatureDefinition17 reads the same three defaults positionally instead.
 */
internal object BririTiaFeatureDefinition16 : Function2<Scope, ParametersHolder, TransferViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): TransferViewModel {
		// The default values come from the scope, not from the definition parameters
		val defCurrencyCode: String = scope.get<String>()
		val defFromAccountId: String = scope.get<String>()
		val defToAccountId: String = scope.get<String>()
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
