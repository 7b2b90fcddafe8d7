/*
 * Publishes coordinator info for the tutorials section unless the expandable state is expanded, in
 * which case the state stays Idle and the flow is never subscribed. Otherwise it follows
 * coordinatorInfoFlow: an Agreed value is shown only while the stored guide flag for its agreement
 * number is set. Every other info value passes through unchanged.
 */
package inv.feature.portfolio.main.presentation.delegate

import agreement.coordinator.CoordinatorInfoSource
import app.features.FeatureToggles
import app.portfolio.toggle.ExpandableState
import app.prefs.api.PrefsStore
import common.result2.Result2
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class TutorialsViewModel(
    private val navigator: CoordinatorInfoSource,
    private val agreementInteractor: PrefsStore,
    private val featureFlags: ExpandableState,
    val userSettings: FeatureToggles,
): ViewModel() {

    private val mutableInfo: MutableStateFlow<Result2<AgreementCoordinatorInfo>> = MutableStateFlow(Result2(Result2.Idle))

    val infoFlow = mutableInfo

    init {
        if (!featureFlags.isExpanded()) {
            viewModelScope.launch {
                navigator.coordinatorInfoFlow()
                    .collectLatest {
                        when (it) {
                            is AgreementCoordinatorInfo.Agreed ->
                                if (agreementInteractor.read(it.agreementNumber).isGuideVisible) {
                                    mutableInfo.value = Result2(it)
                                } else {
                                    // A hidden guide maps to Idle, which the delegate turns into
                                    // an empty section.
                                    mutableInfo.value = Result2(Result2.Idle)
                                }
                            else -> {
                                mutableInfo.value = Result2(it)
                            }
                        }
                    }
            }
        } else mutableInfo.value = Result2(Result2.Idle)
    }

}
