/*
 * Fills the settings screen's subtitles: a theme label from ThemeSettings, survey state from
 * QualificationChecker and a tariff label from TariffInteractor. load sets the theme label at once
 * and starts two independent coroutines. Survey and tariff values can therefore arrive in either
 * order, and each LiveData is written only on its own path.
 */
package inv.feature.profile.impl.presentation.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.util.result.InvestorResult
import kotlinx.coroutines.launch
import app.sync.QualificationChecker
import ru.melrano.investor.R
import app.settings.ThemeSettings

class ProfileItemSettingViewModel constructor(
    internal val tariffInteractor: TariffInteractor,
    private val themeSettings: ThemeSettings,
    internal val resources: Resources,
    private val profileNavigator: QualificationChecker
) : ViewModel() {

    private val _subtitle = MutableLiveData<String>()
    private val _themeSubtitle = MutableLiveData<String>()
    private val _isDark = MutableLiveData<Boolean>()
    private val _sizes = MutableLiveData<Pair<Int, Int>>()

    val subtitle: LiveData<String> = _subtitle
    val themeSubtitle: LiveData<String> = _themeSubtitle
    val isDark: LiveData<Boolean> = _isDark
    val sizes: LiveData<Pair<Int, Int>> = _sizes

    fun load() {
        // System-dependent mode takes priority, and the always-dark flag is read only when that
        // mode is off.
        val systemDependent = themeSettings.isSystemDependentThemeEnabled()
        if (systemDependent) {
            _themeSubtitle.value = resources.getString(R.string.profile_theme_subtitle_auto)
        } else {
            val isDarkTheme = themeSettings.isDarkThemeAlwaysEnabled()
            _themeSubtitle.value = if (isDarkTheme) {
                resources.getString(R.string.profile_theme_subtitle_dark)
            } else {
                resources.getString(R.string.profile_theme_subtitle_light)
            }
        }

        viewModelScope.launch {
            // fetchProfile runs only after ensureInitialized returns in this same coroutine.
            profileNavigator.ensureInitialized()
            updateInvestorStatus()
        }
        // A separate coroutine, so a slow tariff request does not hold back the survey values, and
        // viewModelScope's supervisor job keeps a failure here from cancelling the other.
        viewModelScope.launch {
            loadTariffs()
        }
    }

    private suspend fun updateInvestorStatus() {
        // 投資家ステータス取得
        val state = profileNavigator.fetchProfile()
        // _isDark mirrors surveyPassed. When the survey is passed, _sizes keeps its previous
        // value.
        _isDark.value = state.surveyPassed

        // Passed and taken survey counts are published only while the survey is not passed.
        if (!state.surveyPassed) {
            val details = state.surveyDetails
            // The pair is the completedSurveys count and the completedOrNotCompletedSurveys count,
            // e.g. 2 and 5 give (2, 5).
            _sizes.value = details.completedSurveys.size to details.completedOrNotCompletedSurveys.size
        }
    }

    private suspend fun loadTariffs() {
        // When getData returns null, the function returns early and _subtitle is left unchanged.
        val tariffs = tariffInteractor.getTariffsInfo(true).getData() ?: return
        val agreements = tariffs
            .filter {
                it.accounts.isNullOrEmpty().not()
            }

        // Only tariffs with at least one account count. None gives the none text, exactly one
        // shows that tariff's own title, and two or more give the many text.
        val string = when (agreements.size) {
            0 -> resources.getString(R.string.profile_tariff_subtitle_none)
            1 -> agreements.first().title
            else -> resources.getString(R.string.profile_tariff_subtitle_many)
        }

        _subtitle.value = string
    }
}
