/*
 * Exposes the research comments as a paged flow of rows, cached for the view model's lifetime.
 */
package inv.feature.infoservice.research.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

class ResearchCommentListViewModel(pagingSource: ResearchCommentPagingSource) : ViewModel() {
    /**
     * Pages hold 30 rows, the first load is 30, and the next page is fetched when 10 rows remain.
     * cachedIn lets collectors share one load across re-collection.
     */
    val comments: Flow<PagingData<Any>> = CommentSeparatorFlow(
        Pager(
            config = PagingConfig(pageSize = 30, prefetchDistance = 10, initialLoadSize = 30),
            pagingSourceFactory = CommentsPagingSourceFactory(pagingSource)
        ).flow
    ).cachedIn(viewModelScope)
}
