/*
 * Exposes daily reviews as a paging flow loaded ten per page from key 0. cachedIn keeps loaded
 * pages in viewModelScope, so new collectors reuse them.
 */
package inv.feature.infoservice.research.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import inv.feature.infoservice.research.impl.presentation.DailyPagingSource

class ResearchDailyListViewModel constructor(source: () -> DailyPagingSource ) :
    ViewModel() {

    val pagingFlow =
        Pager(
            pagingSourceFactory = source,
            config = PagingConfig(pageSize = 10), initialKey = 0
        ).flow.cachedIn(viewModelScope)
}
