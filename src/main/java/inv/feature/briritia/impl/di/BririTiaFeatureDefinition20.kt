/*
 * Koin factory that builds a TransferOperationViewModel from five scope dependencies and ignores
 * any call-site parameters.
 */
package inv.feature.briritia.impl.di

import feature.agreements.domain.AgreementsInteractor
import app.funds.analytics.TransferFundsEvents
import currency.state.CurrencyState
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import inv.feature.briritia.impl.presentation.fragment.operation.TransferOperationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.auth3.JwtSigner

internal object BririTiaFeatureDefinition20 : Function2<Scope, ParametersHolder, TransferOperationViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): TransferOperationViewModel {
		// The names do not match the types: JwtSigner is passed as authProvider, and CurrencyState
		// is passed as transferForm. A change to either constructor type therefore needs the
		// matching get type updated here.
		return TransferOperationViewModel(
			transferInteractor = scope.get<AgreementsInteractor>(),
			authProvider = scope.get<JwtSigner>(),
			transferForm = scope.get<CurrencyState>(),
			agreementsLoader = scope.get<AgreementsLoader>(),
			analytics = scope.get<TransferFundsEvents>()
		)
	}
}
