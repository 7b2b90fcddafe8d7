/*
 * Koin factory that builds a WithdrawOperationViewModel from five scope dependencies and ignores
 * any call-site parameters.
 */
package inv.feature.briritia.impl.di

import feature.agreements.domain.AgreementsInteractor
import app.funds.analytics.WithdrawalFundsEvents
import currency.state.CurrencyState
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import inv.feature.briritia.impl.presentation.fragment.operation.WithdrawOperationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.auth3.JwtSigner

internal object BririTiaFeatureDefinition19 : Function2<Scope, ParametersHolder, WithdrawOperationViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): WithdrawOperationViewModel {
		// The lookups feed parameters whose names differ from their types: JwtSigner feeds
		// payloadMapper, and CurrencyState feeds stateHolder. If a parameter's type changes, the
		// get type written here must change with it.
		return WithdrawOperationViewModel(
			operationInteractor = scope.get<AgreementsInteractor>(),
			payloadMapper = scope.get<JwtSigner>(),
			stateHolder = scope.get<CurrencyState>(),
			agreementsLoader = scope.get<AgreementsLoader>(),
			eventTracker = scope.get<WithdrawalFundsEvents>(),
		)
	}
}
