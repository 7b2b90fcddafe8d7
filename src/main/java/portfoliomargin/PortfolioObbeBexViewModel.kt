package portfoliomargin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import portfolio.PortfolioDetailRepository
import portfoliomodel.ObbeBexEvent

/**
 * The view model of the margin trading section on the portfolio screen: the margin status of the
 * portfolio item on screen, kept in the portfolio fragment's store so the pages share it.
 */
class PortfolioObbeBexViewModel internal constructor(repository: PortfolioDetailRepository) : ViewModel() {

    val status: StateFlow<ObbeBexEvent> =
        repository.status.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ObbeBexEvent.Initial)
}
