/*
 * Loads idea cards for the market screen and exposes them as a LoadResult state flow. Each load
 * first publishes Loading, then fetches the items; an empty list ends in a Failure carrying
 * EmptyResultException. Otherwise each item is mapped together with the investor profile, which is
 * fetched once and then cached. Each card is also paired with a background attribute picked from
 * the id list at the same position.
 */
package inv.feature.market.welvelio.presentation

import androidx.lifecycle.ViewModel
import app.util2.MiscHelpers
import data.source.ItemSource
import inv.feature.infoservice.welvelio.api.domain.EmptyResultException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import mapping.IdeaCardMapper
import app.sync.QualificationChecker
import ru.melrano.investor.R
import androidx.lifecycle.viewModelScope
import survey.SurveyState
import unnamed.CommonUtils2
import app.welvelio.state.MarketWelveLioViewState
import scopes.ViewModelScopes

internal class MarketWelveLioViewModel(
    private val repository: ItemSource,
    private val mapper: IdeaCardMapper,
    private val infoSource: QualificationChecker
) : ViewModel() {

    /**
     * Stays null until a load gets past the empty-list check and reaches the profile fetch.
     */
    private var cachedResult: SurveyState? = null

    /** Whether the ideas block's shown event was sent; kept here so it survives the view. */
    var isShownTracked: Boolean = false
    private var loaded: Boolean = false

    private val _state: MutableStateFlow<LoadResult<List<MarketWelveLioViewState>>> =
        CommonUtils2.createEmptyStateFlow()
    val state = _state

    /** The same state, under the name the market's composite section collects it by. */
    val observeWelveLioUseCase get() = state

    init {
        // Loading starts as soon as the view model is created; calling load() again restarts from
        // Loading.
        load()
    }

    fun load() {
        _state.value = LoadResult(LoadResult.Loading)

        viewModelScope.launch {
            val ideas = repository.fetchItems()
            if (ideas.isEmpty()) {
                val failure = LoadResult.Failure(EmptyResultException())
                androidx.activity.f_2.p(failure, _state)
                return@launch
            }

            // Fetched once and reused on later loads
            val investorType = cachedResult ?: infoSource.fetchProfile().also { cachedResult = it }
            val indices = repository.listIds()

            // Example: listIds [2, 7] gives Background2 to the first idea and Background4 to the
            // second, since only 1 to 3 have their own attribute.
            val result = ideas.mapIndexed { index, idea ->
                // The variant at the same position picks the card background
                val backgroundRes = when (indices[index]) {
                    1 -> R.attr.welveLioMarketCardBackground1
                    2 -> R.attr.welveLioMarketCardBackground2
                    3 -> R.attr.welveLioMarketCardBackground3
                    else -> R.attr.welveLioMarketCardBackground4
                }
                return@mapIndexed MarketWelveLioViewState(
                    mapper.map(idea, investorType),
                    backgroundRes
                )
            }
            _state.value = LoadResult(result)
        }
    }
}
