/*
 * Koin factory that builds an AgreementWithdrawPagerViewModel from the scope's CurrencyState and
 * AgreementsLoader and ignores any call-site parameters.
 */
package inv.feature.briritia.impl.di

import currency.state.CurrencyState
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementWithdrawPagerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BririTiaFeatureDefinition13 : Function2<Scope, ParametersHolder, AgreementWithdrawPagerViewModel> {
	/**
	 * Because both arguments are named, reordering the constructor parameters does not change
	 * which lookup reaches which parameter.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): AgreementWithdrawPagerViewModel =
		AgreementWithdrawPagerViewModel(
			currencyState = scope.get<CurrencyState>(),
			agreementsLoader = scope.get<AgreementsLoader>()
		)
}
