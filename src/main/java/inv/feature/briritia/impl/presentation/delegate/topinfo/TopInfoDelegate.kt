/*
 * Holds agreement positions and an enabled flag as state flows and combines them into a LiveData
 * that says whether the top info block should show; TopInfoViewModel fills the positions and
 * observes the result.
 */
package inv.feature.briritia.impl.presentation.delegate.topinfo

import app.briritia.flags.AccountFlags
import feature.agreements.domain.AgreementsInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.portfolio.positions.AgreementPositionsFull
import scopes.coroutineScopeOf
import payment2.ServiceLifecycle

class TopInfoDelegate(
    val interactor: AgreementsInteractor,
    val settings: ServiceLifecycle,
    val session: AccountFlags,
) : ViewModel() {

    var loadJob: Job? = null

    val positions = MutableStateFlow<List<AgreementPositionsFull>>(emptyList())
    val topInfoEnabled = MutableStateFlow(settings.isClosed())

    /**
     * Visible only when enabled and at least one position's agreement has isScp false; an empty
     * list gives false.
     */
    val topInfoVisible = positions.combine(topInfoEnabled) { positions, enabled ->
        if (enabled.not()) false
        else positions.any { it.agreement.isScp.not() }
    }.asLiveData(coroutineScopeOf(this).coroutineContext)

}
