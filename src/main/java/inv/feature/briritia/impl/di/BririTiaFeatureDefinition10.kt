/*
 * Koin factory that builds a BottomHintViewModel from five dependencies looked up in the scope and
 * ignores any call-site parameters.
 */
package inv.feature.briritia.impl.di

import app.funds.analytics.AddingFundsEvents
import android.content.res.Resources
import currency.state.CurrencyState
import app.briritia.flags.AccountFlags
import inv.feature.briritia.impl.presentation.delegates.bottomhint.BottomHintViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment2.ServiceLifecycle

internal object BririTiaFeatureDefinition10 : Function2<Scope, ParametersHolder, BottomHintViewModel> {
	/**
	 * Only resources is named, so it must be the fourth constructor parameter for the positional
	 * arguments around it to compile.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): BottomHintViewModel = BottomHintViewModel(
		scope.get<CurrencyState>(),
		scope.get<ServiceLifecycle>(),
		scope.get<AccountFlags>(),
		resources = scope.get<Resources>(),
		scope.get<AddingFundsEvents>()
	)
}
