/*
 * Loads a thematic selection (header, text blocks, titles, instrument rows and authors) from the
 * repository and publishes it through LiveData, then refreshes the legacy instrument rows with
 * live market data. load checks connectivity and uses a feature toggle to choose one of two
 * loaders. Each loader turns its response into a list of SelectionContent, adds stock and bond
 * instruments to instruments or analyticInstruments, and sets stopMarketUpdates when a stock has
 * no price or a bond has no date or yield. startUpdateMarketData is meant to run after a load: it
 * reads the instruments list the legacy loader filled, rebuilds rows from the merged market data,
 * and counts incomplete or failed updates up to three before it stops and fires marketAlert. While
 * either instrument list holds entries, later load calls do nothing.
 */
package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.selection2.SolleVelRepository
import app.analytics.selection2.SolleVelDynamicSource
import app.analytics9.AnalyticsLogger
import app.sollevel.collect.AnalystComparator
import app.sollevel.collect.ValueComparator
import app.money2.Money as Money2
import app.money2.format
import app.result2.LoadResult
import app.retry.ResourceManager
import inv.feature.infoservice.sollevel.api.domain.model.SelectionAnalyticInstrumentType as AnalyticInstrumentType
import app.selection.SelectionInstrument as AnalyticItem
import app.selection.SelectionAnalyticInstrument
import app.selection.disclaimer.SelectionContent
import app.selection.disclaimer.SelectionInstrument
import app.selection.disclaimer.ThematicSelectionHeaderViewState
import app.sync.QualificationChecker
import app.currency3.UiHelpers
import survey.SurveyState
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelAttemptCountException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelInstrument
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelQualificationException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType
import inv.feature.infoservice.sollevel.api.domain.model.ThematicSelectionBlockType
import inv.feature.infoservice.sollevel.api.domain.model.ThematicSelectionBlockType as ThematicSelectionType
import inv.feature.infoservice.sollevel.impl.domain.model.BondDateType
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.util.format.Money
import common.getBadgeType
import common.parseDecimalOrNull
import common.parseLocalDateOrNull
import app.settings2.FeatureToggles
import util.time.TimeZones
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * cache receives logMetric after a successful load and logToggle after a failed one; the other
 * dependencies go to the base view model or are kept as public properties.
 */
internal class ThematicSelectionViewModel(
    private val repository: SolleVelRepository,
    private val connectionInteractor: ConnectionInteractor,
    val cache: AnalyticsLogger,
    private val featureToggles: FeatureToggles,
    val trackingHelper: ResourceManager,
    private val qualificationChecker: QualificationChecker,
    val dynamicDataSource: SolleVelDynamicSource,
) : BaseSolleVelViewModel(repository, qualificationChecker, featureToggles) {

    /**
     * Starts in the Loading state, so observers see loading before any request finishes; each
     * loader later replaces it with the built list or a Failure.
     */
    private val _items = MutableLiveData<LoadResult<List<SelectionContent>>>(LoadResult(LoadResult.Loading))

    /**
     * Содержимое экрана: блоки тематического отбора в обёртке состояния загрузки.
     */
    val items: MutableLiveData<LoadResult<List<SelectionContent>>> get() = _items

    /**
     * Has no initial value and is set only after a successful load, so on a failed first load
     * observers of the header get nothing.
     */
    private val _content = MutableLiveData<LoadResult<ThematicSelectionHeaderViewState>>()

    /**
     * Заголовок тематического отбора.
     */
    val content: MutableLiveData<LoadResult<ThematicSelectionHeaderViewState>> get() = _content

    /**
     * Set from each market-data success callback; it holds only the rows for which data arrived,
     * not the full screen list.
     */
    private val _marketData = MutableLiveData<List<SelectionInstrument>>()

    /**
     * Рыночные данные, по которым надо автоматически обновлять записи в [items].
     */
    val marketData: MutableLiveData<List<SelectionInstrument>> get() = _marketData

    /**
     * A single-shot event: it fires after a load that found stale data, or once the third
     * incomplete or failed market update is reached.
     */
    private val _marketAlert = SingleLiveEvent<Unit>()

    /**
     * Событие того что при подгрузке рыночных данных не все данные пришли, даже за несколько попыток.
     */
    val marketAlert: SingleLiveEvent<Unit> get() = _marketAlert

    /**
     * Количество неуспешных попыток загрузить список отобранных инструментов с начала экрана.
     */
    var loadFailures = 0

    /**
     * Признак ошибки при загрузке рыночных данных.
     */
    var hasMarketDataError = false

    /**
     * Признак квалификации для инструментов.
     */
    var badgeSource: SurveyState? = null

    /**
     * Флаг остановки загрузки рыночных данных
     */
    @VisibleForTesting
    var stopMarketUpdates = false

    /**
     * Число попыток загрузить рыночные данные, если они не пришли
     */
    @VisibleForTesting
    var marketUpdateAttempts = 0

    /**
     * Filled only by the legacy loader, with stock and bond entries; an ISIN listed in several
     * comment blocks is added once per block. This is the only list startUpdateMarketData reads,
     * and it is also half of the guard in load.
     */
    internal val instruments = ArrayList<SelectionAnalyticInstrument>()

    /**
     * Filled only by the V2 loader, with stock and bond entries, duplicates included; load uses it
     * as the other half of its run-once guard.
     */
    internal val analyticInstruments = ArrayList<SolleVelInstrument>()

    /**
     * V2 loader: on success it fills the header and the content list from the block-based response
     * and logs a metric; on failure it counts the attempt and posts a Failure. The profile is
     * fetched before any rows are built because the item builders read badgeSource.
     */
    private suspend fun loadThematicSelection(selection: String, category: String) {
        repository.loadSelectionList(selection).onSuccess { selectionDetails ->
            // Получаем профиль пользователя
            val profile = qualificationChecker.fetchProfile()
            // Must be set before createStockItem and createBondItem run, because getBadgeType
            // reads it for every row.
            badgeSource = profile

            // Определяем бренд
            publicationBrand = selectionDetails.brand

            // Создаем список аналитических инструментов
            analyticItems = selectionDetails.instruments.map {
                // Covers every instrument in the response, including any that no comment block
                // refers to.
                AnalyticItem(
                    ticker = it.ticker,
                    classCode = it.classCode,
                )
            }

            // A null description becomes an empty string; the title and background image URL are
            // passed as they are.
            _content.value = LoadResult(
                ThematicSelectionHeaderViewState(
                    title = selectionDetails.name,
                    selectionDetails.description ?: "",
                    selectionDetails.backgroundImageUrl,
                ),
            )

            // The list is built in this order: first the generic text, then for each comment block
            // its title, text and instruments, then the authors, and last a trailing Empty entry.
            val itemResult = mutableListOf<SelectionContent>()
            // With null content, or a null chapter or null blocks, only the Empty entry is added
            // after this step.
            selectionDetails.content?.let { content ->
                content.chapter?.blocks?.let { blocks ->
                    val generic = blocks.firstOrNull { it.metadata.type == ThematicSelectionBlockType.GENERIC }
                    // Only the first GENERIC block is used. The texts of its views are joined with
                    // no separator, and the result is skipped when it is blank.
                    if (generic != null) {
                        val text = generic.views.joinToString("") { it.text }
                        if (text.isNotBlank()) {
                            itemResult.add(SelectionContent.Text(text))
                        }
                    }
                    // Comment blocks keep their order in the response, and each adds its own
                    // title, text and instrument group.
                    blocks
                        .filter { it.metadata.type == ThematicSelectionBlockType.COMMENT }
                        .forEach { comment ->
                            comment.metadata.title?.text?.let {
                                // A missing or blank title adds no Title entry; the text is turned
                                // into a String before it is wrapped.
                                if (it.isNotBlank()) {
                                    itemResult.add(SelectionContent.Title(it.toString()))
                                }
                            }

                            // All the view texts of the comment are joined with no separator, just
                            // as for the generic block.
                            val text = comment.views.joinToString("") { it.text }
                            if (text.isNotBlank()) {
                                itemResult.add(SelectionContent.Text(text))
                            }

                            // A null ISIN list adds no group. A non-null list whose ISINs all fail
                            // to match still adds an Instruments entry with an empty list.
                            comment.metadata.instruments?.let { isinList ->
                                val instruments = mutableListOf<SelectionInstrument>()
                                // Rows follow the order of the ISINs in the block. When the
                                // response holds the same ISIN more than once, only the first
                                // entry is used.
                                isinList.forEach { isin ->
                                    val analyticInstrument = selectionDetails.instruments.firstOrNull { ai -> ai.isin == isin }
                                    val item = when {
                                        // Если инструмент не найдет, то не берем его в список.
                                        analyticInstrument == null -> null

                                        // Instruments whose type matches neither STOCKS nor BONDS
                                        // fall through to else and add no row.
                                        SolleVelContentType.STOCKS.matches(analyticInstrument.type) -> {
                                            // Создаем элемент списка для акции
                                            val stockItem = createStockItem(analyticInstrument)

                                            // Добавляем инструмент в список отобранных для подгрузки рыночных данных
                                            analyticInstruments.add(analyticInstrument)

                                            // Проверка на то что по данному инструменту приходит не свежая цена.
                                            if (!stopMarketUpdates && stockItem.value == null) {
                                                // One stock with no usable price sets the flag for
                                                // the whole screen. Nothing in this loader resets
                                                // it, and it turns on marketAlert after the list is
                                                // posted.
                                                stopMarketUpdates = true
                                            }
                                            stockItem
                                        }

                                        // Bonds are added to analyticInstruments before the
                                        // past-date check, so a bond whose row is dropped is still
                                        // kept there.
                                        SolleVelContentType.BONDS.matches(analyticInstrument.type) -> {
                                            // Создаем элемент списка для облигации
                                            val bondItem = createBondItem(analyticInstrument)

                                            analyticInstruments.add(analyticInstrument)

                                            // dateMaturity is a Period from today to the chosen
                                            // date. For example, a date three days past gives -3
                                            // days, so isNegative is true and the row is dropped.
                                            val maturityDate = bondItem.dateMaturity
                                            // Проверка на то, что данные по облигации устарели.
                                            if (!stopMarketUpdates && (maturityDate == null || bondItem.profit == null)) {
                                                // A bond with no parseable date or no yield counts
                                                // as stale data, just like a stock with no price.
                                                stopMarketUpdates = true
                                            }

                                            if (maturityDate != null && maturityDate.isNegative) {
                                                null
                                            } else {
                                                bondItem
                                            }
                                        }

                                        else -> null
                                    }
                                    if (item != null) {
                                        instruments.add(item)
                                    }
                                }
                                // The group is added even when it is empty, so a block with
                                // unknown ISINs still yields an Instruments entry.
                                itemResult.add(SelectionContent.Instruments(instruments))
                            }
                        }
                }

                // Analysts named exactly "Research Team" are removed. The rest are sorted, reduced
                // to unique names in sorted order, and added only when at least one name is left.
                content.analysts
                    ?.filter { it.name != "Research Team" }
                    ?.sortedWith(AnalystComparator<Any>())
                    ?.map { it.name }
                    ?.distinct()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { authors ->
                        itemResult.add(SelectionContent.Authors(authors))
                    }
            }

            // Empty is always the last entry of a successful list, even when nothing else was
            // added.
            itemResult.add(SelectionContent.Empty)
            _items.value = LoadResult(itemResult)

            // The alert fires after the items are posted, so the list is already there when
            // observers react to it.
            if (stopMarketUpdates) {
                _marketAlert.value = Unit
            }

            // Logged only on success; failures call logToggle instead.
            cache.logMetric(selection, category)
        }.onFailure { ex ->
            loadFailures++

            cache.logToggle(selection)

            // A qualification error is always passed on as is. Other errors are passed on for the
            // first two failures only, and from the third on they become
            // SolleVelAttemptCountException: with loadFailures at 1 or 2 the original
            // error is shown, at 3 the attempt-count error is shown.
            val exceptionToSend = if (ex is SolleVelQualificationException || loadFailures <= 2) {
                ex
            } else {
                SolleVelAttemptCountException()
            }
            // The header in _content stays as it is on failure; only the items state changes.
            _items.value = LoadResult(LoadResult.Failure(exceptionToSend))
        }
    }

    /**
     * Legacy loader: it asks for the selection with type THEMATIC and reads a response with
     * nullable blocks, string type codes and single view texts. It fills instruments instead of
     * analyticInstruments, sorts analysts with ValueComparator, and on failure always posts the
     * original error without counting it.
     */
    private suspend fun loadThematicSelectionOld(selection: String, category: String) {
        // Block types here are strings, so they are compared with the value of each enum constant
        // and not with the constant itself.
        repository.changeSelectionType(selection, SolleVelType.THEMATIC).onSuccess { selectionDetails ->
            // Получаем профиль пользователя
            val profile = qualificationChecker.fetchProfile()
            // Must be set before createLegacyStockItem and createLegacyBondItem run, because they
            // read it for badges.
            badgeSource = profile

            // Определяем бренд
            publicationBrand = selectionDetails.brandType

            // Создаем список аналитических инструментов
            analyticItems = selectionDetails.instruments.map {
                // Covers every instrument in the response, including any that no comment block
                // refers to.
                AnalyticItem(
                    ticker = it.ticker,
                    classCode = it.classCode,
                )
            }

            // A null description becomes an empty string, as in the V2 loader.
            _content.value = LoadResult(
                ThematicSelectionHeaderViewState(
                    title = selectionDetails.name,
                    selectionDetails.description ?: "",
                    selectionDetails.backgroundImageUrl,
                ),
            )

            // Entries are added in the same order as the V2 loader: generic text, then per comment
            // block its title, text and instruments, then authors, then Empty.
            val itemResult = mutableListOf<SelectionContent>()
            // With null content, null chapter or null blocks, the list holds only the trailing
            // Empty entry.
            selectionDetails.content?.let { content ->
                content.chapter?.blocks?.let { blocks ->
                    val generic = blocks.firstOrNull { it?.metadata?.type == ThematicSelectionType.GENERIC.value }
                    // Only the first GENERIC block counts, and only its single view text is used;
                    // a missing or blank text adds nothing.
                    if (generic != null) {
                        generic.view?.content?.text?.let {
                            if (it.isNotBlank()) {
                                itemResult.add(SelectionContent.Text(it.toString()))
                            }
                        }
                    }
                    // The blocks list may hold nulls; the safe calls make null blocks match no
                    // type and add nothing.
                    blocks
                        .filter { it?.metadata?.type == ThematicSelectionType.COMMENT.value }
                        .forEach { comment ->
                            comment?.metadata?.title?.content?.let {
                                // Blank or missing titles add no Title entry.
                                if (it.isNotBlank()) {
                                    itemResult.add(SelectionContent.Title(it))
                                }
                            }

                            // Blank or missing text adds no Text entry.
                            comment?.view?.content?.text?.let {
                                if (it.isNotBlank()) {
                                    itemResult.add(SelectionContent.Text(it.toString()))
                                }
                            }

                            // A null ISIN list adds no group; a non-null list always adds a group,
                            // which may be empty.
                            comment?.isinList?.let { isinList ->
                                val instruments = mutableListOf<SelectionInstrument>()
                                // Only the first response instrument with a matching ISIN is used,
                                // and rows keep the order of the block's list.
                                isinList.forEach { isin ->
                                    val analyticInstrument = selectionDetails.instruments.firstOrNull { ai -> ai.isin == isin }
                                    // Types other than STOCK and BOND, currency included, give no
                                    // row and are not kept for market updates.
                                    val item = when {
                                        // Если инструмент не найдет, то не берем его в список.
                                        analyticInstrument == null -> null

                                        // The type is compared by equality with the STOCK
                                        // constant, not through a matches helper.
                                        analyticInstrument.type == AnalyticInstrumentType.STOCK -> {
                                            // Создаем элемент списка для акции
                                            val stockItem = createLegacyStockItem(analyticInstrument)

                                            // Добавляем инструмент в список отобранных для подгрузки рыночных данных
                                            this.instruments.add(analyticInstrument)

                                            // Проверка на то что по данному инструменту приходит не свежая цена.
                                            if (!stopMarketUpdates && stockItem.value == null) {
                                                // One stock with no price sets the flag for the
                                                // screen; with it set, startUpdateMarketData returns
                                                // at once.
                                                stopMarketUpdates = true
                                            }
                                            stockItem
                                        }

                                        // Bonds are added to instruments before the past-date
                                        // check, so market updates still cover a bond whose row is
                                        // hidden.
                                        analyticInstrument.type == AnalyticInstrumentType.BOND -> {
                                            // Создаем элемент списка для облигации
                                            val bondItem = createLegacyBondItem(analyticInstrument)

                                            // Добавляем инструмент в список отобранных для подгрузки рыночных данных
                                            this.instruments.add(analyticInstrument)

                                            // A Period from today. A negative one means the date
                                            // has passed, and the row is dropped further down.
                                            val maturityDate = bondItem.dateMaturity
                                            // Проверка на то, что данные по облигации устарели.
                                            if (!stopMarketUpdates && (maturityDate == null || bondItem.profit == null)) {
                                                // A missing date or yield marks the data as stale
                                                // and later fires marketAlert.
                                                stopMarketUpdates = true
                                            }

                                            // A date earlier than today drops the row; a null date
                                            // keeps it.
                                            if (maturityDate != null && maturityDate.isNegative) {
                                                null
                                            } else {
                                                bondItem
                                            }
                                        }

                                        else -> null
                                    }
                                    if (item != null) {
                                        instruments.add(item)
                                    }
                                }
                                // Added even when empty, so the screen still gets a group for a
                                // block whose ISINs were not found.
                                itemResult.add(SelectionContent.Instruments(instruments))
                            }
                        }
                }
                // Same author rules as the V2 loader, but sorted with ValueComparator.
                content.analysts
                    ?.filter { it.name != "Research Team" }
                    ?.sortedWith(ValueComparator<Any>())
                    ?.map { it.name }
                    ?.distinct()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { authors ->
                        itemResult.add(SelectionContent.Authors(authors))
                    }
            }

            // The trailing Empty entry is always present on success.
            itemResult.add(SelectionContent.Empty)
            _items.value = LoadResult(itemResult)

            // Fires only when a stock or bond in the response lacked the data checked above.
            if (stopMarketUpdates) {
                _marketAlert.value = Unit
            }

            // Success metric, using the same arguments as in the V2 loader.
            cache.logMetric(selection, category)
        }.onFailure { ex ->
            val exceptionToSend = ex
            // Unlike the V2 loader, no failure count is kept, so the original error is always
            // shown.
            _items.value = LoadResult(LoadResult.Failure(exceptionToSend))
            // Logged after the failure is posted.
            cache.logToggle(selection)
        }
    }

    /**
     * Runs a load only while both instrument lists are empty. A load that added no stock or bond,
     * or that failed, leaves them empty, so a later call loads again.
     */
    fun load(selection: String, category: String) {
        if (instruments.isEmpty() && analyticInstruments.isEmpty()) {
            viewModelScope.launch {
                // Offline status is checked before any request; in that case neither loader runs.
                if (connectionInteractor.status == ConnectionInteractor.InternetStatus.UNAVAILABLE) {
                    // The Loading state stays visible for one second before the connection error
                    // replaces it.
                    delay(1000L)
                    _items.value = LoadResult(LoadResult.Failure(ConnectionUnavailableException()))
                } else {
                    // The toggle decides which response format and loader are used, and with that
                    // which instrument list gets filled.
                    if (featureToggles.isThematicSelectionV2Enabled()) {
                        loadThematicSelection(selection, category)
                    } else {
                        loadThematicSelectionOld(selection, category)
                    }
                }
            }
        }
    }

    /**
     * Builds a V2 stock row. The first CurrentPrice entry is parsed as a decimal and formatted
     * with its currency and its own scale, so "12.50" keeps two fraction digits. A missing price,
     * a price that does not parse, or an unknown currency name gives a null value, and the loader
     * treats that as stale data.
     */
    internal fun createStockItem(instrument: SolleVelInstrument): SelectionInstrument.Stock {
        // A missing logo becomes an empty string rather than null.
        val logoUrl = instrument.logoUrl ?: ""
        // When several CurrentPrice entries exist, only the first one is used.
        val lastPrice = instrument.marketData
            .filterIsInstance<SolleVelMarketData.StockData.CurrentPrice>()
            .firstOrNull()
        // The currency is looked up by the enum name of lastPrice.currency; if the lookup finds
        // nothing, the value is null.
        val value = lastPrice?.value
            ?.parseDecimalOrNull()
            ?.let { decimal ->
                UiHelpers.findCurrency(lastPrice.currency.name)?.let { currency ->
                    Money2(decimal, currency).format(decimal.scale())
                }
            }
        // The badge depends on the instrument's qualification flag and survey code and on the
        // profile stored in badgeSource.
        val badgeType = getBadgeType(instrument.isQualified, instrument.surveyCode, badgeSource)
        return SelectionInstrument.Stock(
            ticker = instrument.ticker,
            isin = instrument.isin,
            classCode = instrument.classCode,
            logoUrl = logoUrl,
            badgeType = badgeType,
            name = instrument.name,
            value = value,
        )
    }

    /**
     * Builds a legacy stock row. The current price string is parsed and formatted with Money
     * without a currency, and a missing or unparseable price gives a null value.
     */
    private fun createLegacyStockItem(instrument: SelectionAnalyticInstrument): SelectionInstrument.Stock {
        val logoUrl = instrument.logoUrl
        val name = instrument.instrumentName
        val ticker = instrument.ticker
        val isin = instrument.isin
        val classCode = instrument.classCode

        val lastPrice = instrument.marketData.currentPrice
        val value = lastPrice?.parseDecimalOrNull()?.let { Money(it).format() }
        // isQualified is nullable here, and null counts as not qualified.
        val badgeType = getBadgeType(instrument.isQualified == true, instrument.surveyCode, badgeSource)

        return SelectionInstrument.Stock(
            ticker = ticker,
            isin = isin,
            classCode = classCode,
            logoUrl = logoUrl,
            badgeType = badgeType,
            name = name,
            value = value,
        )
    }

    /**
     * Builds a V2 bond row. The yield prefers the maturity effective yield and falls back to the
     * offer yield; the date prefers the maturity date and falls back to the offer date. The two
     * choices are made separately, so an offer yield can appear next to a maturity date.
     */
    internal fun createBondItem(instrument: SolleVelInstrument): SelectionInstrument.Bond {
        val logoUrl = instrument.logoUrl ?: ""
        // When several entries of one kind exist, only the first is used.
        val profit = instrument.marketData
            .filterIsInstance<SolleVelMarketData.BondData.MaturityEffectiveYield>()
            .firstOrNull()
            ?: instrument.marketData
                .filterIsInstance<SolleVelMarketData.BondData.OfferEffectiveYield>()
                .firstOrNull()
        // Chosen on its own, without regard to which yield was found above.
        val maturityDate = instrument.marketData
            .filterIsInstance<SolleVelMarketData.BondData.MaturityDate>()
            .firstOrNull()
            ?: instrument.marketData
                .filterIsInstance<SolleVelMarketData.BondData.OfferDate>()
                .firstOrNull()
        // A Period from today in TimeZones.DEFAULT_ZONE to the date; a date ten days ahead gives
        // 10 days. A date that does not parse gives null.
        val dateLeft = maturityDate?.value
            ?.parseLocalDateOrNull()
            ?.let { d: LocalDate -> LocalDate.now(TimeZones.DEFAULT_ZONE).until(d) }
        // The raw yield string is passed on without any formatting.
        val profitValue = profit?.value
        // OFFER only when the chosen yield is the offer yield; a maturity yield or no yield at all
        // gives MATDATE.
        val bondDateType =
            if (profit is SolleVelMarketData.BondData.OfferEffectiveYield) {
                BondDateType.OFFER
            } else {
                BondDateType.MATDATE
            }

        val badgeType = getBadgeType(instrument.isQualified, instrument.surveyCode, badgeSource)
        return SelectionInstrument.Bond(
            ticker = instrument.ticker,
            isin = instrument.isin,
            classCode = instrument.classCode,
            logoUrl = logoUrl,
            badgeType = badgeType,
            name = instrument.name,
            dateMaturity = dateLeft,
            profit = profitValue,
            type = bondDateType,
        )
    }

    /**
     * Builds a legacy bond row. The date type string selects which date is used. For example
     * "offer" becomes "OFFER", so the offer date is read; any other value gives a null dateLeft.
     */
    private fun createLegacyBondItem(instrument: SelectionAnalyticInstrument): SelectionInstrument.Bond {
        val logoUrl = instrument.logoUrl
        val name = instrument.instrumentName
        val ticker = instrument.ticker
        val isin = instrument.isin
        val classCode = instrument.classCode
        val marketData = instrument.marketData

        // Assigned only in the two branches that read it; the else branch never needs it.
        val maturityDate: LocalDate?
        val dateType = marketData.yieldDateType?.uppercase(Locale.getDefault())
        // The remaining time is computed as a Period from today in TimeZones.DEFAULT_ZONE, as in
        // createBondItem.
        val dateLeft = when (dateType) {
            BondDateType.MATDATE.name -> {
                maturityDate = marketData.maturityDate?.parseLocalDateOrNull()
                maturityDate?.let { d: LocalDate -> LocalDate.now(TimeZones.DEFAULT_ZONE).until(d) }
            }
            BondDateType.OFFER.name -> {
                maturityDate = marketData.offerDate?.parseLocalDateOrNull()
                maturityDate?.let { d: LocalDate -> LocalDate.now(TimeZones.DEFAULT_ZONE).until(d) }
            }
            else -> {
                null
            }
        }

        // The effective yield is used whatever the date type, and null is passed through.
        val profit = marketData.effectiveYield
        // A null date type, or a string that is not a BondDateType constant name, falls back to
        // MATDATE instead of throwing.
        val bondDateType = dateType?.let {
            runCatching { BondDateType.valueOf(it) }.getOrNull()
        } ?: BondDateType.MATDATE
        // Null isQualified counts as false.
        val badgeType = getBadgeType(instrument.isQualified == true, instrument.surveyCode, badgeSource)

        return SelectionInstrument.Bond(
            ticker = ticker,
            isin = isin,
            classCode = classCode,
            logoUrl = logoUrl,
            badgeType = badgeType,
            name = name,
            dateMaturity = dateLeft,
            profit = profit,
            type = bondDateType,
        )
    }

    /**
     * Does nothing once stopMarketUpdates is set. Otherwise it registers a success callback that
     * rebuilds legacy rows from the new data and a failure callback. Both add to the same attempt
     * counter, and when it reaches three they stop updates, fire marketAlert and cancel the
     * subscription.
     */
    fun startUpdateMarketData() {
        if (stopMarketUpdates) {
            return
        }
        startUpdateMarketData(
            { recievedData ->
                var needReload = false

                // Rows are made only for stock and bond instruments that got data in this
                // callback, so the posted list can be shorter than the screen's list.
                val items = instruments.mapNotNull { send ->
                    val recievedInstrument = recievedData.instruments.firstOrNull { it.ticker == send.ticker }
                    if (recievedInstrument != null) {
                        val marketData = recievedInstrument.marketData
                        when (send.type) {
                            AnalyticInstrumentType.STOCK -> {
                                // Completeness is judged on the received price, not the merged
                                // one, so a row can show the old price and still count as
                                // incomplete.
                                if (!needReload && marketData.currentPrice == null) {
                                    needReload = true
                                }

                                // Received fields win when they are non-null; otherwise the stored
                                // value is kept.
                                val resultInstruments = createLegacyStockItem(
                                    send.withMarketData(
                                        send.marketData.copy(
                                            currentPrice = marketData.currentPrice ?: send.marketData.currentPrice,
                                        ),
                                    ),
                                )

                                resultInstruments
                            }

                            AnalyticInstrumentType.BOND -> {
                                // Each bond field falls back to the stored value on its own, so a
                                // partial update still yields a full row.
                                val maturityDate = marketData.maturityDate ?: send.marketData.maturityDate
                                val yield = marketData.yieldDateType ?: send.marketData.yieldDateType
                                val offerDate = marketData.offerDate ?: send.marketData.offerDate
                                val effectiveYield = marketData.effectiveYield ?: send.marketData.effectiveYield
                                val resultInstrument = createLegacyBondItem(
                                    send.withMarketData(
                                        send.marketData.copy(
                                            effectiveYield = effectiveYield,
                                            maturityDate = maturityDate,
                                            yieldDateType = yield,
                                            offerDate = offerDate,
                                        ),
                                    ),
                                )

                                // Данные считаются полученными, если пришли дата и доходность для пришедшего типа даты
                                val receivedDateType = marketData.yieldDateType?.uppercase(Locale.getDefault())
                                // Only the fields from this update are checked. OFFER needs an
                                // offer date and yield, MATDATE needs a maturity date and yield,
                                // and any other or null type counts as not received.
                                val isReceived = if (receivedDateType == BondDateType.OFFER.name) {
                                    marketData.offerDate != null && marketData.effectiveYield != null
                                } else {
                                    receivedDateType == BondDateType.MATDATE.name &&
                                        marketData.maturityDate != null && marketData.effectiveYield != null
                                }
                                // One incomplete instrument is enough to count the whole update as
                                // one failed attempt.
                                if (!needReload && !isReceived) {
                                    needReload = true
                                }

                                resultInstrument
                            }

                            // Currency and other rows get no market update and drop out of the emitted list.
                            AnalyticInstrumentType.CURRENCY -> {
                                // Currency rows are excluded from the emitted list.
                                null
                            }

                            else -> null
                        }
                    } else {
                        // Если по требуемому тикеру не пришло данных,
                        // то запись в список не попадает и на флаг reload не влияет
                        null
                    }
                }
                // Attempts add up across callbacks; a complete update leaves the count as it is.
                if (needReload) {
                    // Capped at three, so the count goes 1, 2, 3 and then stays at 3.
                    marketUpdateAttempts = min(3, marketUpdateAttempts + 1)
                    if (marketUpdateAttempts == 3) {
                        // With the flag set, later calls to startUpdateMarketData return at once.
                        stopMarketUpdates = true
                        _marketAlert.value = Unit
                        cancelMarketDataUpdates()
                    }
                }
                // Posted even on the update that hits the limit, after the alert has fired.
                _marketData.value = items
            },
            {
                // A failed update counts the same as an incomplete one, but posts no market data.
                marketUpdateAttempts = min(3, marketUpdateAttempts + 1)
                if (marketUpdateAttempts == 3) {
                    stopMarketUpdates = true
                    _marketAlert.value = Unit
                    cancelMarketDataUpdates()
                }
            },
            true,
        )
    }
}
