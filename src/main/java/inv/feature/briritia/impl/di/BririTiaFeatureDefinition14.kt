/*
 * Koin factory that builds an AgreementTopUpPagerViewModel from CurrencyState, AgreementsLoader
 * and AccountFlags in the scope and ignores any call-site parameters.
 */
package inv.feature.briritia.impl.di

import currency.state.CurrencyState
import app.briritia.flags.AccountFlags
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementTopUpPagerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BririTiaFeatureDefinition14 : Function2<Scope, ParametersHolder, AgreementTopUpPagerViewModel> {
	/**
	 * agreementsLoader is named but sits between two positional arguments, so it must stay the
	 * second constructor parameter for this call to compile.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): AgreementTopUpPagerViewModel =
		AgreementTopUpPagerViewModel(
			scope.get<CurrencyState>(),
			agreementsLoader = scope.get<AgreementsLoader>(),
			scope.get<AccountFlags>()
		)
}
