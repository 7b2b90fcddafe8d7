/*
 * Decides whether the top info cell is visible by combining the loaded agreements with a local
 * flag. The result stays false while the agreements are null.
 */
package inv.feature.briritia.impl.presentation.delegates.topinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import payment2.ServiceLifecycle as TopInfoPreferences

internal class TopInfoViewModel(
    agreementsLoader: AgreementsLoader,
    val preferences: TopInfoPreferences,
) : ViewModel() {

    /**
     * The flag is read from the preferences only once, at construction, and later changes to the
     * preferences are not observed here.
     */
    val isShownState: MutableStateFlow<Boolean> = MutableStateFlow(preferences.isReady())

    // Shown while enabled and at least one agreement is not SCP.
    val isShown = combine(agreementsLoader.agreements, isShownState) { agreements, isShown ->
        isShown && agreements != null && agreements.any { !it.isScp }
    }.asLiveData(viewModelScope.coroutineContext)
}
