/*
 * Loads one regular selection through the repository and turns it into a header state and a flat
 * list of display rows for a screen, then keeps that list current with market data updates.
 * loadSelection first emits the text, two placeholder rows, authors and disclaimer, and then emits
 * the same layout with sorted stock or bond rows built from the instruments. buildItems fixes the
 * row order and spacing for both emissions. startUpdateMarketData patches the already-emitted rows
 * in place by ticker, so it has an effect only after loadSelection has filled the list.
 * publicationBrand and analyticItems are shared with the base class and are written during
 * loading.
 */
package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.format3.DateLabelFormatter
import app.clicks.DateParser
import app.settings2.FeatureToggles
import inv.core.android.livedata.SingleLiveEvent
import inv.design.components.icons.BadgeType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType
import inv.feature.infoservice.sollevel.impl.domain.model.BondDateType
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand
import inv.network.entity.enums.MainType
import kotlinx.coroutines.launch
import logging.Logger2
import app.sync.QualificationChecker
import ru.melrano.investor.R
import app.analytics9.AnalyticsLogger
import sollevel.format.SolleVelFormat
import app.selection.MarketData
import app.selection.SelectionAnalyst
import app.selection.SelectionInstrument
import app.analytics.selection2.SolleVelRepository
import app.retry.ResourceManager
import app.sollevel.collect.FieldPriceComparator
import app.sollevel.collect.ViewModelPriceComparator
import app.selection.disclaimer.AllSelection
import app.selection.disclaimer.ContentItem
import app.selection.disclaimer.NoneSelection
import app.selection.disclaimer.RegularSelectionAuthorsViewState
import app.selection.disclaimer.RegularSelectionBondViewState
import app.selection.disclaimer.RegularSelectionDisclaimerViewState
import app.selection.disclaimer.RegularSelectionHeaderViewState
import app.selection.disclaimer.RegularSelectionStockViewState
import app.selection.disclaimer.RegularSelectionTextViewState
import app.space.SpaceViewState
import unnamed.CommonUtils2

/**
 * Resources supplies the bond date labels, and dateFormatter produces the relative publication
 * date in the header.
 */
internal class RegularSelectionViewModel(
    private val solleVelRepository: SolleVelRepository,
    private val resources: Resources,
    private val dateFormatter: DateLabelFormatter,
    private val analyticsTracker2: AnalyticsLogger,
    featureToggles: FeatureToggles,
    val resourceManager: ResourceManager,
    qualificationChecker: QualificationChecker
) :
    BaseSolleVelViewModel(solleVelRepository, qualificationChecker, featureToggles) {

    var isLoaded = false

    val qualificationProvider: QualificationChecker get() = analyticsTracker
    /**
     * Throws IllegalStateException if read before loadSelection has set publicationBrand from a
     * successfully fetched selection.
     */
    val disclaimerSource: PublicationBrand get() = checkNotNull(publicationBrand)

    /**
     * Each LiveData below is exposed under two public names that refer to the same object.
     */
    private val _selectionLiveData = MutableLiveData<List<Any>>()
    val selectionLiveData: LiveData<List<Any>> = _selectionLiveData
    val selectionLiveDataView: LiveData<List<Any>> = selectionLiveData

    private val _headerLiveData = MutableLiveData<RegularSelectionHeaderViewState>()
    val headerLiveData: LiveData<RegularSelectionHeaderViewState> = _headerLiveData
    val headerLiveDataView: LiveData<RegularSelectionHeaderViewState> = headerLiveData

    /**
     * Receives failures from loadSelection: either the repository result failed or the instrument
     * type matched no content type.
     */
    private val _loadErrorEvent = SingleLiveEvent<Throwable>()
    val loadErrorEvent: LiveData<Throwable> = _loadErrorEvent
    val loadErrorEventView: LiveData<Throwable> = loadErrorEvent

    private val _marketDataErrorEvent = SingleLiveEvent<Throwable>()
    val marketDataErrorEvent: LiveData<Throwable> = _marketDataErrorEvent
    val marketDataErrorEventView: LiveData<Throwable> = marketDataErrorEvent

    fun loadSelection(selectionCode: String, selectionDate: String?) {
        // The list is filled only after both the fetch and the type check succeed, so a failed
        // load leaves it null and a later call retries, while a loaded one is never fetched again.
        if (_selectionLiveData.value != null) return
        viewModelScope.launch {
            val selection = solleVelRepository.changeSelectionType(selectionCode, SolleVelType.REGULAR)
                .getOrElse { t ->
                    _loadErrorEvent.value = t
                    // Only the selection code is sent to the analytics logger on failure; the
                    // throwable goes to the event and to the debug log.
                    analyticsTracker2.logInfo(selectionCode)
                    Logger2.d(t)
                    return@launch
                }

            publicationBrand = selection.brandType
            // Any parse or format failure is swallowed, so a bad or null publishedAt just leaves
            // the header date null.
            val text = kotlin.runCatching { DateParser.parseZonedDateTime(selection.publishedAt)?.let(dateFormatter::formatRelative) }.getOrNull()
            _headerLiveData.value = RegularSelectionHeaderViewState(
                title = selection.name,
                selection.brandType.value,
                selection.backgroundImageUrl,
                text
            )

            val content = selection.content
            // Null blocks are dropped; a missing content, chapter or block list gives no text row,
            // while an empty block list still gives a text row with nothing in it.
            val selectionItem = content?.chapter?.blocks?.mapNotNull { block -> block?.view }?.let(::RegularSelectionTextViewState)

            // instrumentMainType is matched case-insensitively against MainType values, then the
            // first content type whose mainTypes contain that MainType is taken; no match at
            // either step ends loading with an error event.
            val selectionType = MainType.values().find { it.value.equals(selection.instrumentMainType, ignoreCase = true) }?.let { mainType ->
                SolleVelContentType.values().find { set -> set.mainTypes.contains(mainType) }
            } ?: run {
                _loadErrorEvent.value = Exception("selectionType must not be null")
                return@launch
            }

            // Skeleton items shown until the instruments are ready
            val placeholders = List(2) {
                // Stock selections get AllSelection placeholders and every other type gets
                // NoneSelection placeholders.
                if (selectionType == SolleVelContentType.STOCKS) AllSelection.instance else NoneSelection.instance
            } as List<ContentItem>

            // First emission lets the screen render text, placeholders, authors and disclaimer
            // before the instrument rows are built.
            _selectionLiveData.value =
                buildItems(
                    selectionItem,
                    placeholders,
                    content?.analysts
                )

            val instruments = analyticsTracker.fetchProfile()
            val enItems = mutableListOf<SelectionInstrument>()
            val instrumentItems = mutableListOf<ContentItem>()
            when (selectionType) {
                SolleVelContentType.STOCKS -> {
                    // A null isDividend is treated as false, which selects both the comparator
                    // mode and the value column.
                    val isDividend = selection.isDividend ?: false
                    val items = selection.instruments.sortedWith(FieldPriceComparator<Any>(this@RegularSelectionViewModel, isDividend))
                    items.forEach { item ->
                        enItems += SelectionInstrument(item.ticker, item.classCode)
                        val marketData = item.marketData
                        // Dividend selections show the extended dividend value, others show
                        // potential growth; a null here becomes an empty string in the row.
                        val value = if (isDividend) marketData.extendedDD?.value else marketData.potentialGrowth
                        val currentPrice = marketData.currentPrice.orEmpty()
                        val potentialPrice = marketData.targetPrice.orEmpty()
                        // The badge is computed only when fetchProfile returned a value; otherwise
                        // every row gets BadgeType.DEFAULT.
                        val badgeType = instruments?.let { context ->
                            CommonUtils2.badgeTypeFor(item.isQualified == true, item.surveyCode, context)
                        } ?: BadgeType.DEFAULT
                        instrumentItems += RegularSelectionStockViewState(
                            isin = item.isin,
                            ticker = item.ticker,
                            classCode = item.classCode,
                            isDividend = isDividend,
                            name = item.instrumentName,
                            group = item.sectorName,
                            value = value.orEmpty(),
                            currentPrice = currentPrice,
                            potentialPrice = potentialPrice,
                            logoUrl = item.logoUrl,
                            badgeType = badgeType
                        )
                    }
                }
                SolleVelContentType.BONDS -> {
                    val items = selection.instruments.sortedWith(ViewModelPriceComparator<Any>(this@RegularSelectionViewModel))
                    items.forEach { item ->
                        enItems += SelectionInstrument(item.ticker, item.classCode)
                        val marketData = item.marketData
                        // Yields an empty string when the date type or date is missing, so the row
                        // shows no date.
                        val bondDate = describeBondDate(marketData)
                        val value = marketData.effectiveYield.orEmpty()
                        val badgeType = instruments?.let { context ->
                            CommonUtils2.badgeTypeFor(item.isQualified == true, item.surveyCode, context)
                        } ?: BadgeType.DEFAULT
                        instrumentItems += RegularSelectionBondViewState(
                            isin = item.isin,
                            ticker = item.ticker,
                            classCode = item.classCode,
                            name = item.instrumentName,
                            bondDate = bondDate,
                            value = value,
                            logoUrl = item.logoUrl,
                            badgeType = badgeType
                        )
                    }
                }
            }
            // Ticker and class code pairs are stored in the same sorted order as the displayed
            // rows.
            analyticItems = enItems
            // Second emission replaces the placeholders with the real rows in the same layout.
            _selectionLiveData.value = buildItems(
                selectionItem,
                instrumentItems,
                content?.analysts
            )
            // Logged only after the instrument rows have been emitted; a failed load returns
            // before reaching this.
            analyticsTracker2.logBanner(selectionCode, selection.instrumentMainType, selectionDate, null)
        }
    }

    /**
     * Builds the row order: optional text, large space, instruments separated by medium spaces,
     * extra-large space, optional authors, medium space, disclaimer, final space. With three
     * instruments that is item, space, item, space, item, so two separators; an empty or null list
     * adds no instrument rows or separators.
     */
    private fun buildItems(
        selectionItem: RegularSelectionTextViewState?,
        instrumentItems: List<ContentItem>?,
        analysts: List<SelectionAnalyst>?
    ): List<ContentItem> = buildList {
        selectionItem?.let(::add)
        add(SpaceViewState(R.dimen.ds_margin_large))
        instrumentItems?.forEachIndexed { index, item ->
            add(item)
            if (index != instrumentItems.lastIndex) {
                add(SpaceViewState(R.dimen.ds_margin_medium))
            }
        }
        add(SpaceViewState(R.dimen.ds_margin_xxmedium_large))
        // Without analysts the authors row is skipped, but the spaces around it are still added.
        analysts?.let { list -> add(RegularSelectionAuthorsViewState(list.map { it.name })) }

        add(SpaceViewState(R.dimen.ds_margin_medium))
        add(RegularSelectionDisclaimerViewState())
        add(SpaceViewState(R.dimen.ds_margin_large_xx))
    }

    /**
     * A null or unrecognised yieldDateType gives "". OFFER pairs offerDate with the offer label;
     * every other type pairs maturityDate with the maturity label. A missing or unformattable date
     * also gives "".
     */
    private fun describeBondDate(marketData: MarketData): String {
        // The type string is compared case-insensitively with the BondDateType enum names.
        val bondDate = marketData.yieldDateType?.let { t -> BondDateType.values().firstOrNull { it.name.equals(t, ignoreCase = true) } } ?: return ""
        return when (bondDate) {
            BondDateType.OFFER -> marketData.offerDate?.let { date ->
                SolleVelFormat.formatDate(date)?.let { formatted ->
                    resources.getString(R.string.analytic_selection_bond_offer) + " " + formatted
                }
            }
            else -> marketData.maturityDate?.let { date ->
                SolleVelFormat.formatDate(date)?.let { formatted ->
                    resources.getString(R.string.analytic_selection_bond_maturity) + " " + formatted
                }
            }
        }.orEmpty()
    }

    /**
     * Delegates to the base class with a success callback, an error callback and the periodic
     * flag; the success callback receives data whose instruments carry fresh market data.
     */
    fun startUpdateMarketData(updatePeriodically: Boolean) {
        startUpdateMarketData(
            {
                // If no list has been emitted yet, the update is dropped rather than building rows
                // from it.
                _selectionLiveData.value?.let { list ->
                    val data2 = it.instruments
                    // Rows are matched by ticker against the first instrument with that ticker;
                    // unmatched rows, spaces, placeholders, text, authors and disclaimer pass
                    // through unchanged.
                    val newList = list.map { item ->
                        when (item) {
                            is RegularSelectionStockViewState -> data2.firstOrNull { it.ticker == item.ticker }?.let { data ->
                                val marketData = data.marketData
                                // The dividend mode stored on the row is reused, so the value
                                // column stays the same kind as when it was built.
                                val isDividend = item.isDividend
                                val value = if (isDividend) marketData.extendedDD?.value else marketData.potentialGrowth
                                // Each fresh field replaces the shown one only when it is
                                // non-null, so a null in an update keeps the previous value; name,
                                // group, logo and badge are never refreshed.
                                RegularSelectionStockViewState(
                                    isin = item.isin,
                                    ticker = item.ticker,
                                    classCode = item.classCode,
                                    isDividend = isDividend,
                                    name = item.name,
                                    group = item.group,
                                    value = value ?: item.value,
                                    currentPrice = marketData.currentPrice ?: item.currentPrice,
                                    potentialPrice = marketData.targetPrice ?: item.potentialPrice,
                                    logoUrl = item.logoUrl,
                                    badgeType = item.badgeType
                                )
                            } ?: item
                            is RegularSelectionBondViewState -> data2.firstOrNull { it.ticker == item.ticker }?.let { data ->
                                val marketData = data.marketData
                                // An empty description, caused by a missing type or date, keeps
                                // the bond date already shown.
                                val bondDate = describeBondDate(marketData).ifEmpty { item.bondDate }
                                val value = marketData.effectiveYield ?: item.value
                                RegularSelectionBondViewState(
                                    isin = item.isin,
                                    ticker = item.ticker,
                                    classCode = item.classCode,
                                    name = item.name,
                                    bondDate = bondDate,
                                    value = value,
                                    logoUrl = item.logoUrl,
                                    badgeType = item.badgeType
                                )
                            } ?: item
                            else -> item
                        }
                    }
                    // The whole list is re-emitted, even if no row changed.
                    _selectionLiveData.value = newList
                }
            },
            {
                // Update failures go to a separate event so they do not trigger the load-error
                // handling.
                _marketDataErrorEvent.value = it
            },
            updatePeriodically
        )
    }
}
