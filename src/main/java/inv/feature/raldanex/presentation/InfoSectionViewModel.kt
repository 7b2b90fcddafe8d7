/*
 * Loads an info-section config from ReportRepository and turns it into screen state. Each block of
 * the config becomes a list of cells with an optional header, body text and a banner list.
 * loadData writes into one MutableStateFlow. uiState re-emits that flow for each connectivity
 * status and swaps in an internet error whenever the status is not AVAILABLE. Banner taps are not
 * handled here; they are stored as an event in the state.
 */
package inv.feature.raldanex.presentation

import analytics.events.ScreenTracker
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.celllist.CellAppender
import app.cells.HeaderedItemList
import app.raldanex.InfoSection
import app.raldanex.ReportRepository
import app.raldanex.state.ErrorEvent
import app.raldanex.state.InfoSectionScreenState
import app.raldanex.state.ThemedDrawableHolder
import app.models.banner.Banner
import inv.feature.raldanex.presentation.cells.BannerListCell
import inv.feature.raldanex.presentation.cells.BodyTextCell
import inv.feature.raldanex.presentation.cells.HeaderCell
import inv.feature.raldanex.presentation.customview.ErrorKind
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2

class InfoSectionViewModel(
    val analyticsTracker: ScreenTracker,
    private val mapper: ThemedDrawableHolder,
    private val loader: ReportRepository,
    connectivity: ConnectionInteractor,
) : ViewModel() {

    private val state: MutableStateFlow<InfoSectionScreenState> =
        MutableStateFlow(InfoSectionScreenState.DEFAULT)
    val mutableUiState get() = state

    // While the internet is unavailable, an internet error replaces the loaded state
    val uiState: Flow<InfoSectionScreenState> = connectivity.statusFlow.transformLatest { status ->
        emitAll(state.transformConnectivity(status))
    }

    /**
     * Each new status from transformLatest cancels the previous mapping. Because state is a
     * StateFlow, the current value is re-emitted straight away under the new status.
     */
    private suspend fun Flow<InfoSectionScreenState>.transformConnectivity(
        status: ConnectionInteractor.InternetStatus,
    ): Flow<InfoSectionScreenState> {
        return map { screenState ->
            if (status == ConnectionInteractor.InternetStatus.AVAILABLE) {
                screenState
            } else {
                // Only what is emitted is replaced; the stored state keeps its loaded cells. When
                // the connection comes back, the loaded content shows again without a reload.
                // Retry calls loadData.
                InfoSectionScreenState.DEFAULT.copy(
                    isLoading = false,
                    errorEvent = ErrorEvent(
                        errorKind = ErrorKind.Internet,
                        onClick = ::loadData
                    )
                )
            }
        }
    }

    fun loadData() {
        // Resets to DEFAULT synchronously, so old cells or an old error are cleared before the
        // fetch starts.
        state.value = InfoSectionScreenState.DEFAULT
        viewModelScope.launch {
            val info: InfoSection
            try {

                info = loader.fetchConfig()
            } catch (cancel: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of being
                // reported as a server error.
                throw cancel
            } catch (throwable: Throwable) {
                // Any other failure is logged and ends loading with a Server error whose click
                // retries loadData.
                Logger2.d(throwable)
                state.update {
                    it.copy(isLoading = false, errorEvent = ErrorEvent(ErrorKind.Server, ::loadData))
                }
                return@launch
            }

            // Taps become an event field on the state rather than being acted on here.
            val onClick: (PayoutsAction) -> Unit = { action ->
                state.update { it.copy(event = action) }
            }
            // Blocks map one to one, in order, to HeaderedItemList entries. A block with no title,
            // description or buttons still yields an empty list.
            val cells = info.blocks.map { section ->

                HeaderedItemList().also { cells ->

                    section.title?.let { title ->
                        cells.setHeader(HeaderCell(title, null, null))
                    }

                    val description = section.description
                    // Null and empty descriptions are both skipped.
                    if (!description.isNullOrEmpty()) {
                        CellAppender.add(cells, BodyTextCell(description))
                    }

                    // A block with no buttons gets no BannerListCell; otherwise all its buttons
                    // share a single cell.
                    if (section.buttons.isNotEmpty()) {

                        val banners = section.buttons.map { button ->
                            val icon = button.icon
                            Banner(
                                title = button.title,
                                icon = icon?.name?.let { mapper.resolver.getResourceId(it) } ?: 0,
                                iconTint = icon?.color?.let { it.toColor() } ?: 0,
                                description = button.description,
                                deeplink = button.deeplink,
                            )
                        }

                        CellAppender.add(
                            cells,
                            BannerListCell(
                                banners = banners,
                                iconLoader = mapper.drawableLoader,
                                titleTextStyleRes = BannerListCell.TitleTextStyle.Medium,
                                bannerCellFactory = { title, deeplink -> onClick(PayoutsAction.OpenDeeplink(title, Uri.parse(deeplink))) }
                            )
                        )
                    }
                }
            }

            // Success clears any errorEvent left over from before.
            state.update {
                it.copy(isLoading = false, title = info.title, cells = cells, errorEvent = null)
            }
        }
    }
}
