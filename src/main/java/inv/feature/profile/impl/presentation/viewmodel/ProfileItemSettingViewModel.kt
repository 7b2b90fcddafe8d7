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
        viewModelScope.launch {
            val tariffs = tariffInteractor.getTariffList()
            if (tariffs is InvestorResult.Success) {
                val list = tariffs.data
                _sizes.value = Pair(
                    list.size.coerceAtLeast(1),
                    list.filter { it.isSelected }.size.coerceAtLeast(1)
                )
            }
        }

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
            profileNavigator.ensureInitialized()
        }
    }
}
