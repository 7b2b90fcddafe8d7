/*
 * Constructs the current IboParticipationViewModel entirely from bindings in the Koin scope, the
 * SavedStateHandle included, and never reads the supplied ParametersHolder.
 */
package inv.feature.dcm.initial.info.impl.di

import app.analytics.bonds.BondsAnalytics
import app.portfolio.positions2.PositionsRepository
import ibo.presentation.AccountInfoMapper
import inv.feature.auth.compat.impl.ExternalUriFactory
import inv.feature.dcm.initial.info.impl.domain.interactors.IboParticipationInteractor
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel
import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IboParticipationViewModelFactory : Function2<Scope, ParametersHolder, IboParticipationViewModel> {

    /**
     * The legacy factory uses different names: accountRepository, accountCellMapper and
     * analyticsTracker where this one has accountsSource, accountListBuilder and analytics. It
     * also takes AccountsBuilder rather than AccountInfoMapper, so changing the import alone
     * cannot switch between the two constructors.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IboParticipationViewModel = IboParticipationViewModel(
        savedStateHandle = scope.get(SavedStateHandle::class, null, null),
        accountsSource = scope.get(PositionsRepository::class, null, null),
        accountListBuilder = scope.get(AccountInfoMapper::class, null, null),
        externalUriFactory = scope.get(ExternalUriFactory::class, null, null),
        interactor = scope.get(IboParticipationInteractor::class, null, null),
        analytics = scope.get(BondsAnalytics::class, null, null)
    )

}
