/*
 * Calls observeAgreementsWithPositions(true), then fetches tariff info with getTariffsInfo(true)
 * and hands that result to the view model's tariffs member.
 */
package inv.feature.profile.impl.presentation.viewmodel

internal class ProfileTariffViewModelGetTariffInfo (
    private val __this: ProfileTariffViewModel,
) {
    /** [ProfileTariffViewModel.getTariffInfo]　*/
    internal suspend operator fun invoke()
    {
        __this.tariffInteractor.observeAgreementsWithPositions(true)

        val result = __this.tariffInteractor.getTariffsInfo(true)
        __this.tariffs.i(result)
    }
}
