package inv.feature.profile.impl.di

// Moved unchanged out of ProfileFeatureImpl (session 6, part H2): the tariff change dialog's and
// the tariff info screen's view models call a tariff interactor, cache and presentation model
// (getAgreementList, loadTariffs, configureAccount, TariffBlock, TariffCommission.OperationType,
// getVolumeItems, observeAgreementsWithPositions ...) that don't match the ones the tree holds.
// Put the imports and the two definitions back into ProfileFeatureImpl once those view models compile.

import inv.feature.profile.impl.presentation.viewmodel.ProfileTariffInfoViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileAccountsViewModel

private object ProfileFeatureImplOutlines {
    fun definitions(scope: org.koin.dsl.ScopeDSL): Unit = with(scope) {
        factory { ProfileAccountsViewModel(get()) }
        factory { ProfileTariffInfoViewModel(get(), get()) }
    }
}
