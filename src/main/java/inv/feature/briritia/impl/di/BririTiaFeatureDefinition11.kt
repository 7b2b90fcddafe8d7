/*
 * Koin factory that builds an AgreementSenderPagerViewModel from the scope's CurrencyState and
 * AgreementsLoader and ignores any call-site parameters.
 */
package inv.feature.briritia.impl.di

import currency.state.CurrencyState
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementSenderPagerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BririTiaFeatureDefinition11 : Function2<Scope, ParametersHolder, AgreementSenderPagerViewModel> {
	/**
	 * Because both arguments are named, reordering the constructor parameters does not break this
	 * call.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): AgreementSenderPagerViewModel =
		AgreementSenderPagerViewModel(
			currencyState = scope.get<CurrencyState>(),
			agreementsLoader = scope.get<AgreementsLoader>()
		)
}
