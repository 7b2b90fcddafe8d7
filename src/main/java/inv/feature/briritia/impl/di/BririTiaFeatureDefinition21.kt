/*
 * Koin factory that builds a TopUpOperationViewModel from seven scope dependencies and ignores any
 * call-site parameters.
 */
package inv.feature.briritia.impl.di

import app.funds.analytics.AddingFundsEvents
import android.content.res.Resources
import currency.state.CurrencyState
import app.briritia.flags.AccountFlags
import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import inv.feature.briritia.impl.presentation.fragment.operation.TopUpOperationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.resources.InstalledAppChecker

internal object BririTiaFeatureDefinition21 : Function2<Scope, ParametersHolder, TopUpOperationViewModel> {
	/**
	 * Each argument is named and uses an explicit get type. The mappings are not obvious from the
	 * names: InstalledAppChecker becomes authChecker, AddingFundsEvents becomes router, and
	 * AccountFlags becomes toggles. A change to any constructor parameter type must be mirrored in
	 * the matching lookup here.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): TopUpOperationViewModel =
		TopUpOperationViewModel(
			authChecker = scope.get<InstalledAppChecker>(),
			stateStore = scope.get<CurrencyState>(),
			agreementsLoader = scope.get<AgreementsLoader>(),
			uriFactory = scope.get<ExternalUriFactory>(),
			resources = scope.get<Resources>(),
			router = scope.get<AddingFundsEvents>(),
			toggles = scope.get<AccountFlags>(),
		)
}
