package inv.feature.profile.impl.presentation.viewmodel

internal class ProfileItemSettingViewModelUpdateInvestorStatus (
    private val __this: ProfileItemSettingViewModel,
) {
    /** [ProfileItemSettingViewModel.updateInvestorStatus]　*/
    internal suspend operator fun invoke()
    {
        // 投資家ステータス取得
        val state = __this.qualificationChecker.fetchProfile()
        __this.mutableIsDark.i(state.completed)

        // Account and position counts are published only while the profile is not completed.
        if (!state.completed) {
            val details = state.details
            __this.mutableSizes.k(details.accounts.size to details.positions.size)
        }
    }
}
