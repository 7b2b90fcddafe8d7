/*
 * Holds the feed's source and sector filter selections and publishes them as a LoadResult of
 * IxreTraVO. loadData fills the selections and candidate lists from the store, then publishes a
 * value or a Failure. buildState turns the lists into filter items and keeps the SIR source and
 * sector filters mutually exclusive. selectAllSectors and clearAll change the selections,
 * republish, and store the drafts.
 */
package inv.feature.feed.main.impl.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import filters.FilterItem
import inv.feature.feed.core.api.domain.model.FeedSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.feed.source.FeedSourceStore
import app.resources.ResourceText
import app.result2.LoadResult
import ru.melrano.investor.R
import feed.models.FeedSector
import sorting.FeedSectorComparator
import app.feed.IxreTraVO
import unnamed.CommonUtils2

internal class IxreTraViewModel(
	internal val repository: FeedSourceStore,
	private val resourceProvider: ResourceText,
) : ViewModel() {

	val uiState: MutableStateFlow<LoadResult<IxreTraVO>> = CommonUtils2.createEmptyStateFlow()

	private var sources: List<FeedSource> = emptyList()
	internal var selectedSources: List<FeedSource> = emptyList()

	private var sectors: List<FeedSector> = emptyList()
	internal var selectedSectors: List<FeedSector> = emptyList()
	/**
	 * -1 means not fetched yet; the total sector count is loaded once per ViewModel and then
	 * reused.
	 */
	private var sectorCount: Int = -1

	fun loadData() {
		uiState.value = LoadResult(LoadResult.Loading)

		viewModelScope.launch {
			try {
				// A null stored draft falls back to the saved selection; the same applies to
				// sectors below.
				selectedSources = repository.getPreviousSources() ?: repository.getSources()
				selectedSectors = repository.getItems() ?: repository.getCachedItems()

				sources = repository.getActiveSources()
				// Must follow the selection load, because the list is built from the selected
				// sectors.
				sectors = buildSectorList()
				if (sectorCount == -1) {
					sectorCount = repository.loadItems().size
				}
				val state = buildState()

				uiState.value = LoadResult(state)
			} catch (e: CancellationException) {
				// Cancellation is rethrown so that a cancelled load ends the coroutine instead of
				// being published as a Failure.
				throw e
			} catch (throwable: Throwable) {
				logging.Logger2.root.debugWithThrowable(throwable, null)
				uiState.value = LoadResult(LoadResult.Failure(throwable))
			}

		}
	}

	/**
	 * No sector filter means every sector: the sector selection is dropped and the draft stored.
	 */
	fun selectAllSectors() {
		selectedSectors = emptyList()
		uiState.value = LoadResult(buildState())
		repository.saveItems(selectedSectors)
	}

	/**
	 * Drops both selections and stores the empty drafts.
	 */
	fun clearAll() {
		selectedSources = emptyList()
		selectedSectors = emptyList()
		uiState.value = LoadResult(buildState())
		repository.saveSources(selectedSources)
		repository.saveItems(selectedSectors)
	}

	internal fun buildState(): IxreTraVO {
		// Any selected SIR source disables every sector item, and any selected sector disables the
		// SIR source item, so the two cannot both be chosen.
		val hasSir = selectedSources.any { it == FeedSource.SIR }
		val sectorsEnabled = !hasSir
		val noSectorsSelected = selectedSectors.isEmpty()

		val sourceItems = sources.map {
			FilterItem(
				text = when (it) {
					FeedSource.INTERFAX -> resourceProvider.getText(R.string.feed_coreui_source_interfax, "")
					FeedSource.SIR -> resourceProvider.getText(R.string.feed_coreui_source_cib, "")
				},
				id = it.ordinal,
				selected = selectedSources.contains(it),
				enabled = it != FeedSource.SIR || noSectorsSelected,
			)
		}

		val sectorItems = sectors.map {
			FilterItem(
				id = it.id,
				text = it.name,
				selected = selectedSectors.contains(it),
				enabled = sectorsEnabled,
			)
		}

		val sectorFilterTitle = when {
			// Shows the total sector count; the title is empty while sectors are disabled.
			sectorsEnabled -> resourceProvider.getFormattedText(R.string.feed_main_all_sectors_filter_title, sectorCount)
			else -> ""
		}

		// Reload is enabled when at least one filter of either kind is selected.
		val reloadEnabled = selectedSources.isNotEmpty() || selectedSectors.isNotEmpty()

		return IxreTraVO(sourceItems, sectorItems, sectorFilterTitle, reloadEnabled)
	}

	/**
	 * Selected sectors come first, sorted, and the list is then padded with active sectors not
	 * already selected up to 10. For example, 3 selected sectors get 7 more; 10 or more get none.
	 */
	private fun buildSectorList(): List<FeedSector> = selectedSectors.toMutableList().apply {
		if (size > 1) {
			sortWith(FeedSectorComparator())
		}

		if (size < 10) {
			val topItems = repository.getActiveItems()
				.filter { it !in selectedSectors }
				.take(10 - size)

			addAll(topItems)
		}
	}

}
