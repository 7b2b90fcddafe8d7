/*
 * Koin factory that builds an AccountsTransferViewModel. It mixes scope lookups with helper
 * objects that it creates directly, and it ignores any call-site parameters.
 */
package inv.feature.briritia.impl.di

import feature.agreements.domain.AgreementsInteractor
import app.funds.analytics.TransferFundsTracker
import app.callback2.DateChangeUtils
import inv.feature.briritia.impl.presentation.fragment.accounts.transfer.AccountsTransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import results.FragmentResults
import app.analytics10.ScreenNameFormatter
import app.auth3.JwtSigner
import app.currency3.UiHelpers

internal object BririTiaFeatureDefinition18 : Function2<Scope, ParametersHolder, AccountsTransferViewModel> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AccountsTransferViewModel {
		// UiHelpers, DateChangeUtils, FragmentResults, ScreenNameFormatter and
		// TransferFundsTracker are created anew on each invocation rather than taken from the
		// scope. The untyped get() calls infer their types from the receiving constructor
		// parameters.
		return AccountsTransferViewModel(
			transferInteractor = scope.get<AgreementsInteractor>(),
			payloadMapper = scope.get<JwtSigner>(),
			uiHelpers = UiHelpers(),
			dateChangeUtils = DateChangeUtils(),
			fragmentResults = FragmentResults(),
			screenNameFormatter = ScreenNameFormatter(4),
			resources = scope.get(),
			analytics = TransferFundsTracker(
				scope.get(),
				scope.get(),
			),
			connectionInteractor = scope.get(),
			featureProvider = scope.get()
		)
	}
}
