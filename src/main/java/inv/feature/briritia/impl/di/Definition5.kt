/*
 * Koin definition that creates a CurrencyViewModel from three scope dependencies plus an
 * OperationType supplied by the caller.
 */
package inv.feature.briritia.impl.di

import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import inv.feature.briritia.impl.presentation.delegates.currency.CurrencyViewModel
import inv.library.config.api.domain.model.OperationType
import app.briritia.flags.AccountFlags
import currency.state.CurrencyState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition5 : Function2<Scope, ParametersHolder, CurrencyViewModel> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): CurrencyViewModel {
        // The caller must pass the OperationType as parameter 0, and elementAt throws if no
        // parameters were given.
        val type = params.elementAt<OperationType>(0, OperationType::class)
        // The type is passed last, after the unqualified CurrencyState, AgreementsLoader and
        // AccountFlags.
        return CurrencyViewModel(fac.get<CurrencyState>(CurrencyState::class, null, null), fac.get<AgreementsLoader>(AgreementsLoader::class, null, null), fac.get<AccountFlags>(AccountFlags::class, null, null), type)
    }
}
