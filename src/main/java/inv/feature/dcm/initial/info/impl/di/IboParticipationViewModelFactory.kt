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

/**
 * Builds the current participation view model. SavedStateHandle comes from the scope, not from the
 * factory, so the scope decides which saved state the view model sees.
 */
internal object IboParticipationViewModelFactory : Function2<Scope, ParametersHolder, IboParticipationViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IboParticipationViewModel = IboParticipationViewModel(
        state = scope.b(null, SavedStateHandle::class, null),
        positionsRepository = scope.b(null, PositionsRepository::class, null),
        accountInfoMapper = scope.b(null, AccountInfoMapper::class, null),
        uriFactory = scope.b(null, ExternalUriFactory::class, null),
        interactor = scope.b(null, IboParticipationInteractor::class, null),
        analytics = scope.b(null, BondsAnalytics::class, null)
    )

}
