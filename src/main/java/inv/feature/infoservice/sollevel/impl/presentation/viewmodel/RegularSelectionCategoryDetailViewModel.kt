/*
 * Loads one category's instrument detail, builds its screen state and then follows the live
 * product selection for it. load fetches the detail and assembles title and text blocks, parameter
 * rows, a disclaimer type and a badge into one view state in the detail flow. It then collects the
 * repository's selection flow through a LoadResultCollector, which writes the products flow. The
 * companion's builders turn raw market data into display rows in a fixed order for each content
 * type. A new load cancels the previous one, so only one collection writes the products state at a
 * time.
 */
package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import sollevel.SolleVelObserver
import androidx.lifecycle.ViewModel
import app.currency3.UiHelpers
import sollevel.format.SolleVelFormat
import disclaimer.getDisclaimerType
import app.analytics.selection2.SolleVelDynamicSource
import inv.coreui.cell.RequklerProductCell
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelAttemptCountException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.BondData
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData.StockData
import inv.feature.infoservice.core.domain.model.FormattedText
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.core.domain.model.enums.TextFormat
import inv.network.entity.enums.MainType
import app.money2.format
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.result2.LoadResult
import app.money2.Money2
import kotlin.text.trim
import app.numeric.FractionalNumber
import app.format.period.ProductCellMapper
import app.sync.QualificationChecker
import app.retry.ResourceManager
import ru.melrano.investor.R
import androidx.lifecycle.viewModelScope
import app.selection.disclaimer.RegularSelectionInstrumentViewState
import app.selection.disclaimer.SelectionParameterState
import unnamed.CommonUtils2.Companion.badgeTypeFor
import scopes.ViewModelScopes

class RegularSelectionCategoryDetailViewModel(
    private val repository: SolleVelObserver,
    val productCellMapper: ProductCellMapper,
    private val qualificationSource: QualificationChecker,
    private val settingsProvider: SolleVelDynamicSource,
    private val contentLoader: ResourceManager
) : ViewModel() {

    /**
     * Starts as Loading. Only a completed fetch in load or a call to retry replaces it.
     */
    private val _detailState =
        MutableStateFlow<LoadResult<RegularSelectionInstrumentViewState>>(LoadResult(LoadResult.Loading))
    val detailStateFlow: StateFlow<LoadResult<RegularSelectionInstrumentViewState>> = _detailState

    /**
     * Internal so that LoadResultCollector can write it. It stays Loading until the selection flow
     * first emits, which happens only after the detail fetch succeeds.
     */
    internal val _productsState =
        MutableStateFlow<LoadResult<RequklerProductCell.ProductCellVO>>(LoadResult(LoadResult.Loading))
    val productsStateFlow: StateFlow<LoadResult<RequklerProductCell.ProductCellVO>> = _productsState

    /**
     * Starts empty, and load never writes it. marketDataState below exposes this same instance, so
     * anything written there shows up in marketDataStateFlow.
     */
    private val _marketDataState = MutableStateFlow<List<SelectionParameterState>>(emptyList())
    val marketDataStateFlow: StateFlow<List<SelectionParameterState>> = _marketDataState

    /** The market data collector writes the rows here. */
    @JvmField val marketDataState: MutableStateFlow<List<SelectionParameterState>> = _marketDataState

    // The detail screen reads the state, the live market data and the disclaimers switch through these.
    val detailState: StateFlow<LoadResult<RegularSelectionInstrumentViewState>> get() = detailStateFlow
    val marketDataInteractor: SolleVelDynamicSource get() = settingsProvider
    val featureToggles: ResourceManager get() = contentLoader

    /** Puts the detail back to Loading, which makes the screen load it again. */
    fun retry() {
        // Only the detail state is reset. attemptCount keeps its value, so failures before a retry
        // still count toward the attempt limit.
        _detailState.value = LoadResult(LoadResult.Loading)
    }

    /**
     * Counts consecutive failed fetches and is reset to 0 on success. Example: three failures in a
     * row set it to 1, 2 and 3. The first two publish the original error, and the third publishes
     * SolleVelAttemptCountException.
     */
    private var attemptCount: Int = 0

    /**
     * The job of the latest load. It covers both the detail fetch and the long-running selection
     * collection that follows.
     */
    private var loadJob: Job? = null

    fun load(categoryId: String, categCode: String, entityId: String) {
        // Cancelling the old job also stops its selection collection. Without this, two
        // LoadResultCollectors could write _productsState at the same time.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // fold is inline, so the success branch can suspend. Its final collect keeps the job
            // running until the selection flow ends or the job is cancelled.
            repository.fetchResult(entityId, categoryId, categCode).fold(
                onSuccess = { detail ->
                    attemptCount = 0
                    val surveyState = qualificationSource.fetchProfile()
                    val instrument = detail.instrument
                    val contentType = getContentType(instrument.type)
                    val instrumentText: MutableList<RegularSelectionInstrumentViewState.InstrumentText> =
                        mutableListOf()

                    if (detail.title.isNotBlank()) {
                        // The title becomes the first text entry with the Title1 style, but only
                        // when it is not blank.
                        instrumentText.add(
                            RegularSelectionInstrumentViewState.InstrumentText(
                                FormattedText(detail.title, TextFormat.PLAIN),
                                R.style.TextAppearance_DS_Title1
                            )
                        )
                    }
                    detail.textBlocks.forEach { block ->
                        if (block.subtitle.text.isNotBlank()) {
                            // Within each block the subtitle comes before the body. A blank part
                            // is skipped, so a block may add zero, one or two entries.
                            instrumentText.add(
                                RegularSelectionInstrumentViewState.InstrumentText(
                                    block.subtitle,
                                    R.style.TextAppearance_DS_Body3,
                                )
                            )
                        }
                        // The body is checked separately from the subtitle, so a block with a
                        // blank subtitle still shows its body.
                        if (block.body.text.isNotBlank()) {
                            instrumentText.add(
                                RegularSelectionInstrumentViewState.InstrumentText(
                                    block.body,
                                    R.style.TextAppearance_DS_Body2,
                                )
                            )
                        }
                    }

                    val parameters = when (contentType) {
                        // Any instrument type that does not match STOCKS gets bond rows, as
                        // getContentType decides.
                        SolleVelContentType.BONDS -> buildBondRows(instrument.marketData)
                        SolleVelContentType.STOCKS -> buildStockRows(instrument.marketData)
                    }

                    val disclaimerType: DisclaimerType =
                        getDisclaimerType(
                            qualificationSource.isQualified(),
                            detail.brandType
                        )
                    val badge = badgeTypeFor(instrument.isQualified, instrument.surveyCode, surveyState)
                    _detailState.value = LoadResult(
                        RegularSelectionInstrumentViewState(
                            instrument.logoUrl,
                            instrument.name,
                            instrument.ticker,
                            instrument.classCode,
                            instrument.isin,
                            badge,
                            instrumentText,
                            parameters,
                            disclaimerType,
                            contentType,
                            instrument.type
                        )
                    )
                    repository.observeSelection(categoryId, categCode)
                        .collect(
                            LoadResultCollector(
                                model = this@RegularSelectionCategoryDetailViewModel,
                                surveyState = surveyState
                            )
                        )
                },
                onFailure = { throwable ->
                    // After more than two failed attempts the error is replaced by an attempt-count error
                    attemptCount++
                    val failure =
                        if (attemptCount > 2) SolleVelAttemptCountException() else throwable
                    _detailState.value = LoadResult(LoadResult.Failure(failure))
                }
            )
        }
    }

    /**
     * Row builders that do not depend on instance state. Each one takes the first item of each
     * expected kind, formats it with mapDataItem and drops it when formatting yields null.
     */
    companion object {
        /**
         * Output order is fixed: offer yield, maturity yield, coupon, offer date, maturity date.
         * The order of the input does not matter, later duplicates of a kind are ignored, and
         * stock items are never picked.
         */
        @JvmStatic fun buildBondRows(
            dataList: List<SolleVelMarketData>
        ): List<SelectionParameterState> = buildList {
            dataList.firstOrNull { it is BondData.OfferEffectiveYield }
                ?.let { mapDataItem(it)?.let(::add) }
            dataList.firstOrNull { it is BondData.MaturityEffectiveYield }
                ?.let { mapDataItem(it)?.let(::add) }
            dataList.firstOrNull { it is BondData.CouponRate }
                ?.let { mapDataItem(it)?.let(::add) }
            dataList.firstOrNull { it is BondData.OfferDate }
                ?.let { mapDataItem(it)?.let(::add) }
            dataList.firstOrNull { it is BondData.MaturityDate }
                ?.let { mapDataItem(it)?.let(::add) }
        }

        /**
         * Output order is fixed: potential growth, target price, DD, PE. Bond items and later
         * duplicates are ignored.
         */
        @JvmStatic fun buildStockRows(
            dataList: List<SolleVelMarketData>
        ): List<SelectionParameterState> = buildList {
            dataList.firstOrNull { it is StockData.PotentialGrowth }
                ?.let { mapDataItem(it)?.let(::add) }
            dataList.firstOrNull { it is StockData.TargetPrice }
                ?.let { mapDataItem(it)?.let(::add) }
            dataList.firstOrNull { it is StockData.DD }
                ?.let { mapDataItem(it)?.let(::add) }
            dataList.firstOrNull { it is StockData.PE }
                ?.let { mapDataItem(it)?.let(::add) }
        }

        // Parsed number paired with the count of its fraction digits
        private fun String.toDoubleOrValueCheck(): Pair<Double, Int>? =
            FractionalNumber.FractionalNumberParser.parse(this)

        /**
         * Returns null, meaning the row is left out, when the value is missing or cannot be
         * parsed. It also returns null for any kind that has no branch here.
         */
        private fun mapDataItem(data: SolleVelMarketData): SelectionParameterState? {
            return when (data) {
                is StockData.PotentialGrowth -> {
                    // The parser yields the number together with its fraction digit count. A null
                    // result here leads to no row at all.
                    val value = data.value?.toDoubleOrValueCheck()
                    when {
                        // A growth value whose isPositive is false is shown as a Hint, not as a
                        // Value row.
                        value != null && !FractionalNumber(value).isPositive() -> SelectionParameterState.Hint()
                        value != null -> {
                            // A positive value is written as a '+' sign, the number's string form
                            // and a '%' sign.
                            val builder = StringBuilder()
                            if (FractionalNumber(value).isPositive()) builder.append('+')
                            builder.append(FractionalNumber(value))
                            builder.append('%')
                            createRow(data, builder.toString())
                        }

                        else -> null
                    }
                }

                is StockData.TargetPrice -> {
                    // Needs both a BigDecimal-parsable amount and a currency found by the enum
                    // name. The amount's scale is passed to format, so for "150.25" the first
                    // argument is 2.
                    val amountText = data.value
                        ?.toBigDecimalOrNull()
                        ?.let { amount ->
                            UiHelpers.findCurrency(data.currency.name)?.let { currency ->
                                Money2(
                                    amount, currency
                                    ).format(amount.scale(),
                                    1
                                )
                            }
                        }
                    // Either parse step failing leaves amountText null, and then no row is
                    // produced.
                    if (amountText == null) {
                        null
                    } else {
                        amountText.let { value ->
                            createRow(data, value)
                        }
                    }
                }

                is StockData.DD -> {
                    // A percentage row that also carries the period and the estimate flag as
                    // additional info.
                    data.value?.toDoubleOrValueCheck()?.let { FractionalNumber(it).formatValue() }?.let { value ->
                        createRow(
                            data = data,
                            value = "$value%",
                            additionalInfo = SelectionParameterState.Value.AdditionalInfo(
                                data.period,
                                data.isEstimate
                            )
                        )
                    }
                }

                is StockData.PE -> {
                    // The only branch that falls back to the raw text when parsing fails, so only
                    // a null value drops the row. No '%' sign is added.
                    data.value?.let { rawValue ->
                        val formatted = rawValue.toDoubleOrValueCheck()
                            ?.let { FractionalNumber(it).formatValue() }
                            ?: rawValue

                        createRow(
                            data = data,
                            value = formatted,
                            additionalInfo = SelectionParameterState.Value.AdditionalInfo(
                                data.period,
                                data.isEstimate
                            )
                        )
                    }
                }

                is BondData.OfferEffectiveYield -> {
                    // A yield that cannot be parsed drops the row instead of showing raw text.
                    data.value?.toDoubleOrValueCheck()?.let { FractionalNumber(it).formatValue() }?.let { value ->
                        createRow(data = data, value = "$value%")
                    }
                }

                is BondData.MaturityEffectiveYield -> {
                    data.value?.toDoubleOrValueCheck()?.let { FractionalNumber(it).formatValue() }?.let { value ->
                        createRow(data = data, value = "$value%")
                    }
                }

                is BondData.CouponRate -> {
                    data.value?.toDoubleOrValueCheck()?.let { FractionalNumber(it).formatValue() }?.let { value ->
                        createRow(data = data, value = "$value%")
                    }
                }

                is BondData.OfferDate -> {
                    // When formatDate returns null, the row is dropped.
                    data.value?.let(SolleVelFormat::formatDate)?.let { date ->
                        createRow(data = data, value = date)
                    }
                }

                is BondData.MaturityDate -> {
                    data.value?.let(SolleVelFormat::formatDate)?.let { date ->
                        createRow(data = data, value = date)
                    }
                }

                else -> null
            }
        }

        /**
         * Builds the Value row shared by every branch except the growth hint.
         */
        private fun createRow(
            data: SolleVelMarketData,
            value: String,
            additionalInfo: SelectionParameterState.Value.AdditionalInfo? = null
        ): SelectionParameterState.Value {
            // Bond rows never carry a hint. A missing name or hint becomes an empty string.
            val hint = if (data is BondData) null else data.hint
            return SelectionParameterState.Value(
                data.name.orEmpty(),
                hint ?: "",
                value,
                additionalInfo
            )
        }
    }

    /**
     * STOCKS is chosen only when it matches the type. Every other type falls through to BONDS.
     */
    private fun getContentType(instrumentType: MainType): SolleVelContentType {
        return if (SolleVelContentType.STOCKS.matches(instrumentType)) {
            SolleVelContentType.STOCKS
        } else {
            SolleVelContentType.BONDS
        }
    }
}
