package ve0

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import vf0.ErrorStateProvider

/**
 * The market main screen's state: [loading] is true once a section has loaded (the content
 * replaces the shimmer), false while the sections that reported are all still loading.
 */
class MarketViewModel2(errors: ErrorStateProvider) : ViewModel() {

    val loading: Flow<Boolean> = errors.observeErrorState()
        .map { nothingLoaded -> !nothingLoaded }
        .distinctUntilChanged()
}
