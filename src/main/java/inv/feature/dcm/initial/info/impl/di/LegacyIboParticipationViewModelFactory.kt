/*
 * Creates the legacy IboParticipationViewModel from six scope-resolved dependencies, using
 * AccountsBuilder as its account mapper where the current factory uses AccountInfoMapper.
 */
package inv.feature.dcm.initial.info.impl.di

import app.analytics.bonds.BondsAnalytics
import app.portfolio.positions2.PositionsRepository
import ibo.details.mapping.AccountsBuilder
import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.dcm.initial.info.impl.domain.interactors.IboParticipationInteractor
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.viewmodels.IboParticipationViewModel
import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegacyIboParticipationViewModelFactory : Function2<Scope, ParametersHolder, IboParticipationViewModel> {

    /**
     * All arguments are named, so reordering the constructor's parameters does not affect this
     * call. Each lookup still uses a null qualifier and null parameters, so the unqualified
     * binding of every type, SavedStateHandle included, must be present in the scope.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IboParticipationViewModel = IboParticipationViewModel(
        savedStateHandle = scope.get(SavedStateHandle::class, null, null),
        accountRepository = scope.get(PositionsRepository::class, null, null),
        accountCellMapper = scope.get(AccountsBuilder::class, null, null),
        externalUriFactory = scope.get(ExternalUriFactory::class, null, null),
        interactor = scope.get(IboParticipationInteractor::class, null, null),
        analyticsTracker = scope.get(BondsAnalytics::class, null, null)
    )

}
