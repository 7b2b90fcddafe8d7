/*
 * Koin factory that builds an AgreementRecipientPagerViewModel from the scope's CurrencyState and
 * AgreementsLoader and ignores any call-site parameters.
 */
package inv.feature.briritia.impl.di

import currency.state.CurrencyState
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementRecipientPagerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BririTiaFeatureDefinition12 : Function2<Scope, ParametersHolder, AgreementRecipientPagerViewModel> {
	/**
	 * The arguments are positional, so CurrencyState must stay the first constructor parameter and
	 * AgreementsLoader the second.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): AgreementRecipientPagerViewModel =
		AgreementRecipientPagerViewModel(
			scope.get<CurrencyState>(),
			scope.get<AgreementsLoader>()
		)
}
