/*
 * Builds the ordered rows of a research comment's detail screen from a ResearchCommentViewState,
 * publishes them through LiveData, then starts a background load in viewModelScope. render picks
 * one of two layouts by event type: GovDebt comments get tags, paragraphs, a qualification
 * selection block and a selection button, while all other types get paragraphs, instrument
 * placeholders, authors and up to five related comments. Both layouts share one mutable items list
 * that is cleared on every render and posted as the LiveData value. The rows are published before
 * the coroutine launches, so the imported loaders start only after the screen already has its
 * layout.
 */
package inv.feature.infoservice.research.impl.presentation.viewmodel

import user.agreements.AccountsRepository
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import instrument.preferences.BondPricePreference
import comments.CommentInteractor
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.research.api.model.presentation.EventType
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState
import kotlinx.coroutines.launch
import instrument.view.DefaultItemMarker
import options.OptionsProvider
import app.sync.QualificationChecker
import app.retry.ResourceManager
import androidx.lifecycle.viewModelScope
import inv.feature.infoservice.research.impl.presentation.viewmodel.loadInstruments as loadInstrumentsInto
import inv.feature.infoservice.research.impl.presentation.viewmodel.loadQualificationInstrumentInfo as loadSelectionInfo
import scopes.ViewModelScopes

internal class ResearchCommentDetailViewModel(
    internal val commentInteractor: CommentInteractor,
    internal val resources: Resources,
    internal val formatter: QualificationChecker,
    internal val bondPricePreference: BondPricePreference,
    internal val accountsRepository: AccountsRepository,
    internal val optionsProvider: OptionsProvider,
    internal val resourceManager: ResourceManager,
) : ViewModel() {
    /**
     * Reused across renders and cleared at the start of each; the same list object is assigned to
     * mutableDetails, so later changes to it also change the list observers already hold.
     */
    internal val items = mutableListOf<ResearchCommentDetailsViewState>()
    internal val mutableDetails = MutableLiveData<List<ResearchCommentDetailsViewState>>()
    val details: LiveData<List<ResearchCommentDetailsViewState>> = mutableDetails
    val events = SingleLiveEvent<DisclaimerType>()
    /**
     * Written only by the GovDebt branch; rendering any other type keeps whatever brand the last
     * GovDebt render set.
     */
    var publicationBrand: PublicationBrand? = null
        private set
    val emptyState = ResearchCommentDetailsViewState.Disclaimer

    private fun mapParagraphs(state: ResearchCommentViewState): List<ResearchCommentDetailsViewState> =
        state.content.map { ResearchCommentDetailsViewState.Text(it.title, it.text) }

    /**
     * A null list means no related-comments block is built; only the non-GovDebt branch reads it.
     */
    fun render(state: ResearchCommentViewState, list: List<ResearchCommentViewState>?) {
        items.clear()
        val authors = state.authorsString
        when (state.type) {
            EventType.GovDebt -> {
                // A null brand passes a null string to PublicationBrand.of.
                publicationBrand = PublicationBrand.of(state.brand?.toString())
                items += ResearchCommentDetailsViewState.Tags(state.tags)
                items.addAll(mapParagraphs(state))
                val selectionState = state.selection
                val selection = selectionState?.let {
                    // The block starts with two shimmer placeholder items and carries the
                    // selection id.
                    ResearchCommentDetailsViewState.Selection(
                        it.id,
                        List(2) { ResearchCommentDetailsViewState.Selection.SelectionShimmerItem },
                    )
                }
                if (selection != null) {
                    items += selection
                }
                // Added even when authors is null or empty, unlike the other branch, which checks
                // first.
                items += ResearchCommentDetailsViewState.Authors(authors)
                items += emptyState
                val selectionHeader = selectionState?.let { ResearchCommentDetailsViewState.SelectionButton(it.id) }
                if (selectionHeader != null) {
                    items += selectionHeader
                }
                mutableDetails.value = items
                loadQualificationInstrumentInfo(state)
            }
            else -> {
                items.addAll(mapParagraphs(state))
                val instrumentIds = state.isinList
                // One DefaultItemMarker per ISIN, so three ISINs give three markers, and an empty
                // list gives no InstrumentList row.
                val instruments = instrumentIds
                    .takeIf { it.isNotEmpty() }
                    ?.map { DefaultItemMarker }
                    ?.let { ResearchCommentDetailsViewState.InstrumentList(it) }
                if (instruments != null) {
                    items += instruments
                }
                if (!authors.isNullOrEmpty()) {
                    items += ResearchCommentDetailsViewState.Authors(authors)
                }
                items += emptyState
                if (list != null) {
                    // Up to five other comments that have a title
                    val filteredRelated = list.toMutableList().minus(state)
                        .filter { it.title.isNotEmpty() }
                        .take(5)
                    if (filteredRelated.isNotEmpty()) {
                        items += ResearchCommentDetailsViewState.OthersBlock(filteredRelated)
                    }
                }
                mutableDetails.value = items
                // Called even when instrumentIds is empty.
                loadInstruments(instrumentIds)
            }
        }
    }

    private fun loadInstruments(instrumentIds: List<String>) {
        // viewModelScope cancels this coroutine when the view model is cleared.
        viewModelScope.launch {
            loadInstrumentsInto(instrumentIds)
        }
    }

    private fun loadQualificationInstrumentInfo(state: ResearchCommentViewState) {
        viewModelScope.launch {
            loadSelectionInfo(state)
        }
    }
}
