/*
 * Koin factory that builds a NewWithdrawOperationViewModel. It takes a currency code and an
 * account id from the call-site parameters and four services from the scope.
 */
package inv.feature.briritia.impl.di

import app.briritia.flags.AccountFlags
import inv.feature.briritia.impl.presentation.fragment.newoperation.NewWithdrawOperationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.PaymentApi
import app.briritia.state.CurrencyInteractor
import withdrawal.WithdrawalAnalytics

internal object BririTiaFeatureDefinition15 : Function2<Scope, ParametersHolder, NewWithdrawOperationViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): NewWithdrawOperationViewModel {
		// Parameters are read by position, so callers must pass the currency first and the account
		// id second, as in parametersOf(currency, accountId). A missing value makes elementAt
		// throw.
		val defCurrency: String = parameters.elementAt(0, String::class)
		val defAccountId: String = parameters.elementAt(1, String::class)
		
		return NewWithdrawOperationViewModel(
			currencyCode = defCurrency,
			accountId = defAccountId,
			repository = scope.get<PaymentApi>(),
			formState = scope.get<CurrencyInteractor>(),
			analytics = scope.get<WithdrawalAnalytics>(),
			featureFlags = scope.get<AccountFlags>()
		)
	}
}
