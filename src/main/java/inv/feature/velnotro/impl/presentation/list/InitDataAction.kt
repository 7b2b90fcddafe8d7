/*
 * Runs once per invocation and suspends while every PagingData from pagingData is re-emitted into
 * the view model's pageState, so the list receives each new page snapshot.
 */
package inv.feature.velnotro.impl.presentation.list

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import app.toolbar.MelteNorListViewModel

/**
 * Инициализация данных
 */
class InitDataAction(
    private val state: MelteNorListViewModel,
    private val pagingData: Flow<PagingData<Any>>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns only when pagingData completes; cancelling the calling coroutine stops the feed.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit = with(state) {
        // Эмитит ленту информации по СД в pageState
        pageState.emitAll(pagingData)
    }
}
