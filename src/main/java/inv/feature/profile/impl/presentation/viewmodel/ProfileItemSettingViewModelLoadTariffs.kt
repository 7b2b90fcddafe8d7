package inv.feature.profile.impl.presentation.viewmodel

import ru.melrano.investor.R

internal class ProfileItemSettingViewModelLoadTariffs (
    private val __this: ProfileItemSettingViewModel,
) {
    /**
     * [ProfileItemSettingViewModel.loadTariffs]
     */
    internal suspend operator fun invoke()
    {
        // Without tariff data the method returns early and the subtitle keeps its previous value.
        val tariffs = __this.tariffInteractor.getTariffsInfo(true).getData() ?: return
        val agreements = tariffs
            .filter {
                it.accounts.isNullOrEmpty().not()
            }

        // Only tariffs with at least one account count: none shows a fixed text, one shows its
        // title, several show a generic text.
        val string = when (agreements.size) {
            0 -> __this.resources.getString(R.string.profile_tariff_subtitle_none)
            1 -> agreements.first().title
            else -> __this.resources.getString(R.string.profile_tariff_subtitle_many)
        }

        __this.mutableSubtitle.i(string)
    }
}
