/*
 * Builds the selectable sector list for the feed filter. loadData merges saved, active and freshly
 * loaded sectors into sectorsById and publishes them through loadResult. clearSelection and
 * setCurrentFilters then read and change that same map, so they act on whatever loadData has put
 * there.
 */
package inv.feature.feed.main.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.feed.source.FeedSourceStore
import app.feed.FeedSectorVO
import app.result2.LoadResult
import flows.emitState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger2
import androidx.lifecycle.viewModelScope
import unnamed.CommonUtils2
import scopes.ViewModelScopes

internal class FeedSectorsFiltersViewModel(
    private val feedSourceStore: FeedSourceStore,
) : ViewModel() {

    internal val mutableLoadResult: MutableStateFlow<LoadResult<List<FeedSectorVO>>> =
        CommonUtils2.createEmptyStateFlow()
    val loadResult: StateFlow<LoadResult<List<FeedSectorVO>>> = mutableLoadResult

    /**
     * mutableMapOf keeps insertion order, so the published list shows saved sectors first, then
     * active ones, then newly loaded ones.
     */
    internal val sectorsById = mutableMapOf<Int, FeedSectorVO>()

    /**
     * Unchecks every sector and republishes the list.
     */
    fun clearSelection() {
        // Only the values of existing keys are replaced, so the keys and their order stay fixed
        // while the loop runs.
        for ((id, sector) in sectorsById) {
            sectorsById[id] = FeedSectorVO(sector.sector, false)
        }
        mutableLoadResult.value = LoadResult(sectorsById.values.toList())
    }

    /**
     * Stores the checked sectors as the feed's current filter.
     */
    fun setCurrentFilters() {
        // Only checked entries are saved, and only their sector objects. With nothing checked an
        // empty list is saved.
        feedSourceStore.saveItems(sectorsById.values.filter { it.isSelected }.map { it.sector })
    }

    fun loadData() {
        viewModelScope.launch {
            val result = try {
                // Saved items start checked, or cached ones when getItems returns null. The later
                // sources add only ids not yet present, and unchecked. Example: saved id 3 and
                // active ids 3 and 5 give 3 checked and 5 unchecked.
                val itemsCache = feedSourceStore.getItems()
                    ?: feedSourceStore.getCachedItems()
                for (item in itemsCache) {
                    sectorsById[item.id] = FeedSectorVO(
                        item, true
                    )
                }
                val activeItems = feedSourceStore.getActiveItems()
                for (item in activeItems) {
                    sectorsById[item.id] = sectorsById[item.id] ?: FeedSectorVO(
                        item, false
                    )
                }
                val newItems = feedSourceStore.loadItems()
                for (item in newItems) {
                    sectorsById[item.id] = sectorsById[item.id] ?: FeedSectorVO(
                        item, false
                    )
                }
                Result.success(sectorsById.values.toList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                mutableLoadResult.value = LoadResult(it)
            }.onFailure {
                Logger2.root.debugWithThrowable(it, null)
                // Any exception other than cancellation is logged and published as a Failure, and
                // sectorsById keeps whatever was merged before it.
                emitState(LoadResult.Failure(it), mutableLoadResult)
            }
        }
    }
}
