/*
 * Koin factory for the TransferViewModel in the briritia newtransfer package. This is a different
 * class from the one BririTiaFeatureDefinition16 builds, although the name is the same. Three
 * strings come from the call-site parameters, and six services come from the scope.
 */
package inv.feature.briritia.impl.di

import app.funds.analytics.AnalyticsEventHub
import calendar.CalendarConfigProvider
import app.briritia.flags.AccountFlags
import inv.feature.briritia.impl.data.repository.TransferRepository
import inv.feature.briritia.impl.presentation.fragment.newtransfer.TransferViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.resources.ResourceText

internal object BririTiaFeatureDefinition17 : Function2<Scope, ParametersHolder, TransferViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): TransferViewModel {
		// Index 0 is the currency code, index 1 the source account and index 2 the destination
		// account. Swapping the order at the call site would silently swap the accounts, because
		// all three are Strings.
		val currencyCode: String = parameters.elementAt(0, String::class)
		val fromAccountId: String = parameters.elementAt(1, String::class)
		val toAccountId: String = parameters.elementAt(2, String::class)
		// Every argument is named, so the constructor can reorder its parameters without affecting
		// this call.
		return TransferViewModel(
			currencyCode = currencyCode,
			fromAccountId = fromAccountId,
			toAccountId = toAccountId,
			resources = scope.get<ResourceText>(),
			transferRepository = scope.get<TransferRepository>(),
			configProvider = scope.get<CalendarConfigProvider>(),
			interactor = scope.get<ConnectionInteractor>(),
			permissions = scope.get<AccountFlags>(),
			analytics = scope.get<AnalyticsEventHub>()
		)
	}
}
