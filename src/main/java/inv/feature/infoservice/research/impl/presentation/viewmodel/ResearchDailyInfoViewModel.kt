/*
 * Builds the flat list of section view states for one daily review and publishes it through
 * itemsState and its read-only itemsLiveData view. buildItems clears items and refills it, then
 * starts instrument loading in viewModelScope. When that load arrives, InstrumentsCollector
 * rewrites the same items list and republishes it. So items and itemsState are shared mutable
 * state between the two classes. The loading and tracking flags are only held here for callers.
 */
package inv.feature.infoservice.research.impl.presentation.viewmodel

import user.agreements.AccountsRepository
import analytics.ResearchAnalytics
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import instrument.view.DefaultItemMarker
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState
import kotlinx.coroutines.launch
import options.OptionsProvider
import instrument.preferences.BondPricePreference
import app.sync.QualificationChecker
import repository.ResearchRepository
import app.retry.ResourceManager

internal class ResearchDailyInfoViewModel(
    private val repository: ResearchRepository,
    val analytics: ResearchAnalytics,
    val resources: Resources,
    val qualificationChecker: QualificationChecker,
    val bondPricePreference: BondPricePreference,
    val accountsRepository: AccountsRepository,
    val optionsProvider: OptionsProvider,
    private val resourceManager: ResourceManager,
) : ViewModel() {
    var isInitialized = false
    val itemsState = MutableLiveData<List<ResearchReviewDetailsViewState>>()
    val itemsLiveData: LiveData<List<ResearchReviewDetailsViewState>> = itemsState
    val items = mutableListOf<ResearchReviewDetailsViewState>()
    var isLoading = false
    var isReviewOpenTracked = false
    var isReviewEndTracked = false

    /**
     * Call this on the main thread, because it ends with a direct value assignment. It replaces
     * any previous contents.
     */
    fun buildItems(daily: ResearchDailyViewState, items2: List<ResearchDailyViewState>?) {
        items.clear()
        daily.news.forEach { item ->
            val title = item.title
            // A header is added only if the label or the title is non-empty.
            if (item.label.isNotEmpty() || title.isNotEmpty()) {
                items.add(ResearchReviewDetailsViewState.TextHeader(item.label, title))
            }
            val content = item.content.map { d -> ResearchReviewDetailsViewState.TextBlock(d.text, d.type) }
            items.addAll(content)
            item.forecast?.let { f ->
                items.add(ResearchReviewDetailsViewState.Forecast(f))
            }
            item.stockMarketIndicators?.let { f ->
                items.add(ResearchReviewDetailsViewState.StockMarketIndicators(f))
            }
            // Each non-empty isinList becomes a Shimmers placeholder keyed by isin, in list order,
            // with every value set to DefaultItemMarker.
            item.isinList?.takeIf { it.isNotEmpty() }?.associateWithTo(linkedMapOf<String, DefaultItemMarker>()) { DefaultItemMarker }
                ?.let { shimmers ->
                    items.add(ResearchReviewDetailsViewState.MapState.Shimmers(shimmers))
                }
            // No Space goes after the entry that equals the last news item.
            if (item != daily.news.last()) {
                items.add(ResearchReviewDetailsViewState.Space())
            }
            // The load gathers every distinct isin across all news entries, not just this one.
            viewModelScope.launch {
                val isines = daily.news.mapNotNull { it.isinList }.flatten().distinct()
                repository.loadInstruments(isines).collect(InstrumentsCollector(this@ResearchDailyInfoViewModel))
            }
        }
        daily.authors?.let {
            items.add(ResearchReviewDetailsViewState.Authors(it))
        }
        // Empty always follows the news and authors, even when the list of other reviews is left
        // out.
        items.add(ResearchReviewDetailsViewState.Empty)
        // The other-reviews block removes one entry equal to daily, keeps those with a summary,
        // and takes three. With five reviews including this one, all summarised, the first three
        // of the other four are shown.
        items2?.toMutableList()?.minus(daily)?.filter { it.summary.isNotEmpty() }?.take(3)?.takeIf { it.isNotEmpty() }?.let {
            items.add(ResearchReviewDetailsViewState.OtherReviews(it))
        }
        itemsState.value = items
    }
}
