/*
 * Koin definition that creates an InputTextViewModel from one value supplied by the caller plus
 * three dependencies resolved from the scope.
 */
package inv.feature.briritia.impl.di

import android.content.res.Resources
import inv.feature.briritia.impl.presentation.delegates.inputtext.InputTextViewModel
import inv.library.config.api.domain.model.OperationType
import currency.state.CurrencyState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.funds.analytics.AllButtonEvents

internal object Definition4 : Function2<Scope, ParametersHolder, InputTextViewModel> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): InputTextViewModel {
        // The caller must pass the OperationType as parameter 0, and elementAt throws if no
        // parameters were given. Resources, CurrencyState and AllButtonEvents are all looked up
        // without a qualifier.
        return InputTextViewModel(params.elementAt<OperationType>(0, OperationType::class), fac.get<Resources>(Resources::class, null, null), fac.get<CurrencyState>(CurrencyState::class, null, null), fac.get<AllButtonEvents>(AllButtonEvents::class, null, null))
    }
}
