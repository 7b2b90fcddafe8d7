package enterapp

import androidx.lifecycle.ViewModel
import inv.library.auth.api.domain.interactor.SessionInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Tells the entry notification dialog whether the user's session is still active; the dialog
 * closes when it turns false.
 */
class SessionStateViewModel(sessionInteractor: SessionInteractor) : ViewModel() {

    val sessionState: Flow<Boolean> = sessionInteractor.state.map { it.isActive }.distinctUntilChanged()
}
