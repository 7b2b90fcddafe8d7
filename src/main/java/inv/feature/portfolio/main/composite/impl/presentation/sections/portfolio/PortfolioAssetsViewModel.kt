/*
 * Turns the portfolio's live asset data into the screen model for one portfolio item, and reports
 * how the user views it to analytics. At construction a coroutine feeds the dynamic items flow,
 * filtered to this item, and the item's draft flow into assetsLoader.accumulate.
 * ScreenStateCollector maps each resulting element into currency and security rows, type, industry
 * and account groups, and FORTS data, then stores the raw element in screenState and pushes the
 * mapped screen into screenEvents. currentScreenFlow pairs each screen with the selected grouping
 * button, and screenFlow exposes only its FORTS part. The remaining methods send analytics events
 * and read per-item settings from the draft repository.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio

import portfoliosettings.AccountNameFormatter as IAccountAliasCloudRepository
import app.portfolio.analytics.PortfolioViewListener
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.activity.s_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.DispatcherProvider
import app.draft.store.DraftRepository
import portfolio.composite.PortfolioDynamicDataRepository
import portfolio.assets.PortfolioAssetsElement
import app.format4.TalkbackDescriber as AmountFormatter
import forts.FortsMarket as FortsMarketVM
import app.events6.MessageEventBus
import app.events6.FlowTransform as PortfolioAssetsLoader
import inv.feature.portfolio.analytics.api.model.AgreementAnalyticsInfo.AccStatus
import inv.feature.portfolio.analytics.api.model.GroupBy
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemCodes
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.ErrorType
import java.math.BigDecimal
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.locale.AppLocale
import logging.Logger2
import app.di12.Dependencies as PortfolioAssetsMapper
import decimals.DecimalUtils as NumberUtils
import app.currency6.CurrencySubTitleMapper as CurrencyQuantities
import app.currency6.SecuritiesAssetMapper as SecurityQuantities
import profit.Profit
import ru.melrano.investor.R
import app.portfolio.assets.AssetAccountHeaderContentDescription as AccountDescription
import app.portfolio.assets.AssetHeaderAccountVO as AccountVO
import app.portfolio.assets.AssetElementVO
import app.portfolio.assets.AssetInstrumentId as AssetIdentity
import viewdata.CostErrorState
import app.portfolio.assets.AssetGroupId as GroupIds
import app.portfolio.assets.AssetIndustriesHeaderContentDescription as IndustryGroupDescription
import app.portfolio.assets.AssetHeaderForIndustriesVO as IndustryGroupVO
import app.portfolio.assets.AssetContentDescription as PositionAccessibility
import viewdata.PositionVO
import app.portfolio.assets.AssetTypesHeaderContentDescription as TypeGroupDescription
import app.portfolio.assets.AssetHeaderForTypesVO as TypeGroupVO

/**
 * Holds one portfolio item's asset section. The draft repository supplies the grouping, currency
 * and account settings, and the dynamic repository supplies the data.
 */
class PortfolioAssetsViewModel(
    dispatchers: DispatcherProvider,
    internal val item: PortfolioItem,
    private val assetsLoader: PortfolioAssetsLoader,
    private val accountDetails: MessageEventBus,
    private val dataMapper: PortfolioAssetsMapper,
    private val accountNameFormatter: IAccountAliasCloudRepository,
    internal val portfolioRepository: DraftRepository,
    private val dynamicRepository: PortfolioDynamicDataRepository,
    internal val analytics: PortfolioViewListener,
) : ViewModel() {

    /**
     * Emission never suspends: with one extra slot and DROP_OLDEST, a slow collector only sees the
     * newest screen. A collector that subscribes after an emission gets the latest screen.
     */
    private val screenEvents = MutableSharedFlow<AssetElementVO>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * The starting grouping comes from the saved draft. A missing or unknown groupingType falls
     * back to DalbeTixButton.DEFAULT.
     */
    internal val groupButtonState = MutableStateFlow(currentGroupButton())
    /**
     * Passed into every analytics call so reports can tell an aggregated portfolio from a single
     * one.
     */
    internal val isAggregation = item.type == PortfolioItemType.AGGREGATION

    /**
     * Holds the last raw element that passed the item filter, or null before the first one. Only
     * onShowAssets reads it, and it reports nothing while the value is still null.
     */
    internal val screenState = MutableStateFlow<PortfolioAssetsElement?>(null)
    /**
     * Delegates to groupButtonState, so both names refer to the same flow object.
     */
    internal val groupButtonFlow by ::groupButtonState

    /**
     * combine waits until both sources have a value. groupButtonState always has one, so the first
     * output comes with the first screen. After that, each new screen or button change re-selects
     * one list, for example INDUSTRIES gives the screen's assetsByIndustries. shareIn keeps the
     * upstream running only while someone subscribes and replays the latest list to new
     * subscribers.
     */
    internal val currentScreenFlow = combine(
        screenEvents,
        groupButtonFlow,
    ) { screenData, groupButton ->
        when (groupButton) {
            DalbeTixButton.TYPES -> screenData.assetsByTypes
            DalbeTixButton.INDUSTRIES -> screenData.assetsByIndustries
            DalbeTixButton.ACCOUNTS -> screenData.accounts
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    init {
        // Collection runs on the IO dispatcher inside viewModelScope, so it stops when the view
        // model is cleared. Every element the loader produces passes through ScreenStateCollector,
        // one at a time.
        viewModelScope.launch(dispatchers.getIoDispatcher()) {
            // The dynamic repository serves items for many portfolio entries, and this wrapper
            // passes on only this item's elements.
            val screenStateFilterFlow = ScreenStateFilterFlow(dynamicRepository.itemsFlow())
            val portfolioFlow = portfolioRepository.observeDraft(PortfolioItemCodes.getItemCode(item))
            // The loader gets viewModelScope together with both flows, and its output goes
            // straight to the mapping collector.
            assetsLoader.accumulate(viewModelScope, screenStateFilterFlow, portfolioFlow).collect(ScreenStateCollector())
        }
    }

    /**
     * Reads the draft again on every call. It runs once at construction and again in onShowAssets,
     * so analytics reports the grouping saved in the draft, not the value held in
     * groupButtonState.
     */
    private fun currentGroupButton(): DalbeTixButton {
        val itemCode = PortfolioItemCodes.getItemCode(item)
        val draft = portfolioRepository.findDraft(itemCode)
        // Picks the first button whose id equals the stored groupingType.
        return draft.groupingType?.let { type ->
            DalbeTixButton.values().firstOrNull { button -> button.id == type }
        } ?: DalbeTixButton.DEFAULT
    }

    /**
     * A cold flow: each collect subscribes to the original flow again, and elements for other
     * items are dropped without being passed on.
     */
    private inner class ScreenStateFilterFlow(
        private val original: Flow<PortfolioAssetsElement>,
    ) : Flow<PortfolioAssetsElement> {
        override suspend fun collect(collector: FlowCollector<PortfolioAssetsElement>) {
            original.collect(object : FlowCollector<PortfolioAssetsElement> {
                override suspend fun emit(value: PortfolioAssetsElement) {
                    // An element is keyed by currentNumber, or by currentType's name when
                    // currentNumber is null. For example, an element with currentNumber "123"
                    // passes only when this item's code is "123".
                    if (PortfolioItemCodes.getItemCode(item) ==
                        (value.currentNumber ?: value.currentType.name)
                    ) {
                        collector.emit(value)
                    }
                }

            })
        }
    }

    /**
     * Builds one AssetElementVO for each accepted element. Security rows are built first so the
     * type and industry groups below can filter them.
     */
    private inner class ScreenStateCollector : FlowCollector<PortfolioAssetsElement> {
        override suspend fun emit(value: PortfolioAssetsElement) {
            Logger2.root.lds("currentScreenFlowInternal.emits from ${value.currentType} ${value.currentNumber}")

            // Maps each account id to the formatter's alias, or to the account's own display name
            // when there is no alias. If an id appears twice, the later entry wins.
            val names = mutableMapOf<String, String>()
            for (account in value.accountGroup) {
                names[account.accountId] = accountNameFormatter.queryAccountName(account.accountId) ?: account.accountDisplayName
            }
            // The draft is read again for each element, so a change to its currency or account
            // shows up on the next emission.
            val viewItem = portfolioRepository.findDraft(PortfolioItemCodes.getItemCode(item))

            // Currency positions: cost, error state, spoken descriptions and the info line are all
            // built in the draft's currency.
            val currencyItems = value.currencies.map { position ->
                val mapper = dataMapper.currencyMapper
                val formatter = mapper.formatter
                // Null when the position has no amount in the draft currency. The cost then
                // becomes an empty string.
                val amount = position.amounts.firstOrNull { it.currencyCode == viewItem.currency.currencyCode }?.value
                // A formatting failure is logged and leaves the cost empty, which later marks the
                // cost as unavailable.
                val cost = runCatching {
                    amount?.let { "${formatter.formatAmount(it)} ${viewItem.currency.getSymbol(AppLocale.locale)}" } ?: ""
                }.getOrElse {
                    Logger2.root.e(it, "failed for $amount")
                    ""
                }
                val currencyCode = viewItem.currency.currencyCode
                val currencyError = mapper.errorResolver.findCurrencyError(currencyCode, position.errors)
                val accountError = mapper.errorResolver.findAccountError(
                    viewItem.accountId,
                    viewItem.currency.currencyCode,
                    position.errors,
                )
                // The cost counts as available only when text was produced and the currency error
                // is not ABSENT. For example, a formatted cost with an INCORRECT currency error is
                // still shown.
                val errorState = CostErrorState(
                    currencyError?.type,
                    accountError?.type,
                    cost.isNotEmpty() && currencyError?.type != ErrorType.ABSENT,
                )
                val resources = mapper.analytics
                // The title prefix and the name are joined with no separator.
                val title = resources.getString(R.string.portfolio_cell_title_content_description) + position.names.name
                val quantity = CurrencyQuantities.calculate(position, viewItem)
                val descriptionBuilder = StringBuilder()
                val count = formatter.formatQuantity(quantity.count)
                val talkbackHelper = mapper.talkbackHelper
                // The portfolio currency itself gets neither count nor exchange rate
                if (!quantity.isMainCurrency) {
                    // The format argument is filled with an empty string, so only the resource
                    // text is used.
                    descriptionBuilder.append(resources.getString(R.string.portfolio_cell_count_content_description, ""))
                    descriptionBuilder.append(" ")
                    descriptionBuilder.append(talkbackHelper.describeAmount(count, position.currency))
                    val rate = quantity.rate
                    val rateDescription = runCatching {
                        rate?.let {
                            val rateText = "${formatter.format(it)} ${viewItem.currency.symbol}"
                            StringBuilder()
                                .append(resources.getString(R.string.portfolio_cell_content_description_separator, ""))
                                .append(resources.getString(R.string.portfolio_cell_exrate_content_description, ""))
                                .append(" ")
                                .append(talkbackHelper.describeAmount(rateText, viewItem.currency))
                                .append(" .")
                                .toString()
                        } ?: ""
                    }.getOrElse {
                        Logger2.root.e(it, "failed for $rate")
                        ""
                    }
                    descriptionBuilder.append(rateDescription)
                }
                val description = descriptionBuilder.toString()
                val costBuilder = StringBuilder()
                costBuilder.append(resources.getString(R.string.portfolio_cell_cost_content_description, ""))
                // An unavailable cost is spoken with the "unavailable" text instead of an amount.
                if (errorState.isCostAvailable) {
                    costBuilder.append(talkbackHelper.describeAmount(cost, viewItem.currency))
                } else {
                    costBuilder.append(resources.getString(R.string.portfolio_cell_cost_unavailable_content_description, ""))
                }
                val costDescription = costBuilder.append(".").toString()
                val accessibility = PositionAccessibility(title, description, costDescription)
                // Every currency row gets these two group ids, and the type and industry groups
                // below check the same values to attach currency rows.
                val groups = GroupIds("currency", "1000001")
                // The identity is built from code plus name, with no ticker and no ISIN.
                val identity = AssetIdentity(position.code + position.names.name, null, null)
                val quantityInfo = CurrencyQuantities.calculate(position, viewItem)
                val symbol = AmountFormatter.currencySymbol(position.code)
                val infoBuilder = StringBuilder()
                // The info line shows count, currency symbol and rate. A row for the portfolio
                // currency gets an empty info line.
                if (!quantityInfo.isMainCurrency) {
                    infoBuilder.append(formatter.formatQuantity(quantityInfo.count))
                    infoBuilder.append(" ")
                    infoBuilder.append(symbol)
                    val rate = quantityInfo.rate
                    val rateInfo = runCatching {
                        rate?.let {
                            resources.getString(R.string.asset_section_ds_dot, "") + formatter.format(it) + " " +
                                viewItem.currency.getSymbol(AppLocale.locale)
                        } ?: ""
                    }.getOrElse {
                        Logger2.root.e(it, "failed for $rate")
                        ""
                    }
                    infoBuilder.append(rateInfo)
                }
                // Currency rows are always active and carry Profit.None. The error flag is raised
                // when the currency error is INCORRECT.
                PositionVO(
                    identity,
                    groups,
                    position.names.name,
                    position.names.subtitle,
                    true,
                    infoBuilder.toString(),
                    cost,
                    errorState.currencyError == ErrorType.INCORRECT,
                    accessibility,
                    errorState,
                    Profit.None,
                )
            }

            // Security positions: cost is in the security's own currency, and profit comes from
            // the draft account's balance.
            val securityItems = value.securities.map { security ->
                val mapper = dataMapper.securityMapper
                val formatter = mapper.formatter
                val details = security.details
                // Takes the first price whose currency matches the security's own currency code,
                // not the draft's currency.
                val amount = s_2.k(details.prices).firstOrNull { it.currencyCode == details.currencyCode }?.value
                val cost = runCatching {
                    amount?.let { formatter.formatAmount(it) + " " + AmountFormatter.currencySymbol(details.currencyCode) } ?: ""
                }.getOrElse {
                    Logger2.root.e(it, "failed for $amount")
                    ""
                }
                // Errors are looked up by the security's currency but by the draft's account.
                val currencyError = mapper.errorResolver.findCurrencyError(details.currencyCode, security.errors)
                val accountError = mapper.errorResolver.findAccountError(
                    viewItem.accountId,
                    details.currencyCode,
                    security.errors,
                )
                val errorState = CostErrorState(
                    currencyError?.type,
                    accountError?.type,
                    cost.isNotEmpty() && currencyError?.type != ErrorType.ABSENT,
                )
                val resources = mapper.analytics
                val title = resources.getString(R.string.portfolio_cell_title_content_description) + security.names.name
                val quantity = SecurityQuantities.calculate(security)
                val descriptionBuilder = StringBuilder()
                val count = quantity.count
                val countText = formatter.format(count)
                // OTC securities start their spoken description with the OTC text and a separator.
                if (quantity.isOtc) {
                    descriptionBuilder.append(resources.getString(R.string.portfolio_cell_otc_content_description, ""))
                    descriptionBuilder.append(resources.getString(R.string.portfolio_cell_content_description_separator, ""))
                }
                val talkbackHelper = mapper.talkbackHelper
                descriptionBuilder
                    .append(resources.getString(R.string.portfolio_cell_count_content_description, ""))
                    .append(talkbackHelper.describeNumber(countText, false))
                    .append(" ")
                    .append(resources.getUnitsWord(count.toInt()))
                    .append(resources.getString(R.string.portfolio_cell_content_description_separator, ""))
                val currency = details.currency
                val price = quantity.price
                val priceDescription = runCatching {
                    price?.let {
                        val priceText = "${formatter.format(it)} ${currency?.symbol}"
                        StringBuilder()
                            .append(resources.getString(R.string.portfolio_cell_exrate_asset_content_description, ""))
                            .append(talkbackHelper.describeAmount(priceText, currency))
                            .append(resources.getString(R.string.portfolio_cell_content_description_separator, ""))
                            .toString()
                    } ?: ""
                }.getOrElse {
                    Logger2.root.e(it, "failed for $price")
                    ""
                }
                descriptionBuilder.append(priceDescription)
                val redemptionDate = quantity.redemptionDate
                val redemptionDescription = runCatching {
                    redemptionDate?.let {
                        resources.getString(R.string.portfolio_cell_redemption_time_content_description, "") +
                            talkbackHelper.describeDate(it)
                    } ?: ""
                }.getOrElse {
                    Logger2.root.e(it, "failed for $redemptionDate")
                    ""
                }
                // The redemption part, empty when there is no date or formatting fails, closes the
                // spoken description.
                val description = descriptionBuilder.append(redemptionDescription).toString()
                val costBuilder = StringBuilder()
                costBuilder.append(resources.getString(R.string.portfolio_cell_cost_content_description, ""))
                if (errorState.isCostAvailable) {
                    costBuilder.append(talkbackHelper.describeAmount(cost, currency))
                } else {
                    costBuilder.append(resources.getString(R.string.portfolio_cell_cost_unavailable_content_description, ""))
                }
                val costDescription = costBuilder.toString()
                val accessibility = PositionAccessibility(title, description, costDescription)
                // Maps each account to its balance amount in the security's currency, or to null
                // when it has none. If an account id appears twice, the last entry is kept.
                val accountAmounts = details.balances.associateBy(
                    { balance -> balance.accountId },
                    { balance -> balance.amounts.firstOrNull { it.currencyCode == details.currencyCode } },
                )
                // Null when the draft account holds no balance for this security or no amount in
                // its currency.
                val profitAmount = accountAmounts[viewItem.accountId]?.value
                val profitPercent = SecurityQuantities.profitPercent(security, viewItem)
                val profitText = formatter.formatProfit(
                    AmountFormatter.currencySymbol(details.currencyCode),
                    profitAmount,
                    profitPercent,
                )
                // Profit is flagged as an error when the account error is INCORRECT.
                val profit = Profit.Value(
                    currency,
                    profitAmount,
                    errorState.accountError == ErrorType.INCORRECT,
                    profitText,
                )
                val ids = security.ids
                val identity = AssetIdentity(ids.id, ids.ticker, ids.isin)
                // The type and industry ids decide which group sections list this row.
                val groups = GroupIds(ids.typeId, ids.industryId)
                val quantityInfo = SecurityQuantities.calculate(security)
                val symbol = AmountFormatter.currencySymbol(details.currencyCode)
                val infoBuilder = StringBuilder()
                // The visible info line mirrors the spoken one: optional OTC flag, count with
                // units, price, then redemption date.
                if (quantityInfo.isOtc) {
                    infoBuilder.append(resources.getString(R.string.asset_section_otc_flag, ""))
                    infoBuilder.append(resources.getString(R.string.asset_section_ds_dot, ""))
                }
                infoBuilder
                    .append(formatter.format(quantityInfo.count))
                    .append(" ")
                    .append(resources.getString(R.string.asset_section_units, ""))
                val infoPrice = quantityInfo.price
                val priceInfo = runCatching {
                    infoPrice?.let {
                        StringBuilder()
                            .append(resources.getString(R.string.asset_section_ds_dot, ""))
                            .append(formatter.format(it))
                            .append(" ")
                            .append(symbol)
                            .toString()
                    } ?: ""
                }.getOrElse {
                    Logger2.root.e(it, "failed for $infoPrice")
                    ""
                }
                infoBuilder.append(priceInfo)
                val infoRedemptionDate = quantityInfo.redemptionDate
                val redemptionInfo = runCatching {
                    // Unlike the spoken description, the date goes into the info line through its
                    // toString.
                    infoRedemptionDate?.let { resources.getString(R.string.asset_section_ds_dot, "") + it } ?: ""
                }.getOrElse {
                    Logger2.root.e(it, "failed for $infoRedemptionDate")
                    ""
                }
                val info = infoBuilder.append(redemptionInfo).toString()
                // Security rows take their active state from the position details.
                PositionVO(
                    identity,
                    groups,
                    security.names.name,
                    security.names.subtitle,
                    details.isActive,
                    info,
                    cost,
                    errorState.currencyError == ErrorType.INCORRECT,
                    accessibility,
                    errorState,
                    profit,
                )
            }

            // Each type group lists the securities whose typeId equals the group id. The
            // "currency" group lists the currency rows instead. A security whose typeId matches no
            // group appears in no type section.
            val assetsByTypes = value.assetsByTypes.map { group ->
                val groupItems = securityItems.filter { it.groups.typeId == group.id }
                val groupMapper = dataMapper.typeGroupMapper
                // This error state drives the profit error flag and the cost and profit
                // descriptions.
                val errorState = groupMapper.errorMapper.map(viewItem, group.errors)
                val calculator = groupMapper.calculator
                val profitAmount = calculator.profitAmount(viewItem, group.balances)
                val profitPercent = calculator.profitPercent(viewItem, group.balances)
                val currency = viewItem.currency
                val symbol = currency.getSymbol(AppLocale.locale)
                val formatter = groupMapper.formatter
                val profitText = formatter.formatProfit(symbol, profitAmount, profitPercent)
                val profit = Profit.Value(currency, profitAmount, errorState.hasError, profitText)
                val values = group.values
                // Group values are converted into the draft currency before they are formatted as
                // costs.
                val total = formatter.formatCost(calculator.valueInCurrency(viewItem, values.total), currency)
                val expectedIncome = formatter.formatCost(calculator.valueInCurrency(viewItem, values.expectedIncome), currency)
                val receivedIncome = formatter.formatCost(calculator.valueInCurrency(viewItem, values.receivedIncome), currency)
                val summary = group.summary
                val shareText = formatter.formatShare(summary.share)
                val minRate = summary.minRate
                val minRateText = formatter.formatRate(minRate)
                val maxRate = summary.maxRate
                val maxRateText = formatter.formatRate(maxRate)
                // Rates are shown only when both bounds are non-null and non-zero. For example,
                // min 0 and max 5 gives false.
                val hasRates = !NumberUtils.isNullOrZero(minRate) && !NumberUtils.isNullOrZero(maxRate)
                val description = TypeGroupDescription(
                    group.title,
                    formatter.describeValue(shareText),
                    formatter.describeCost(total, errorState, viewItem),
                    formatter.describeProfit(profit, errorState, viewItem),
                    formatter.describeValue(minRateText),
                    formatter.describeValue(maxRateText),
                    formatter.describeIncome(expectedIncome, viewItem),
                    formatter.describeIncome(receivedIncome, viewItem),
                )
                TypeGroupVO(
                    group.title,
                    shareText,
                    total,
                    profit,
                    errorState,
                    description,
                    group.id,
                    minRateText,
                    maxRateText,
                    expectedIncome,
                    receivedIncome,
                    hasRates,
                    if (group.id == "currency") currencyItems else groupItems,
                )
            }

            // Industry groups follow the same steps as type groups, matching securities by
            // industryId. The group with id "1000001" lists the currency rows instead.
            val assetsByIndustries = value.assetsByIndustries.map { group ->
                val groupItems = securityItems.filter { it.groups.industryId == group.id }
                val groupMapper = dataMapper.industryGroupMapper
                val errorState = groupMapper.errorMapper.map(viewItem, group.errors)
                val calculator = groupMapper.calculator
                val profitAmount = calculator.profitAmount(viewItem, group.balances)
                val profitPercent = calculator.profitPercent(viewItem, group.balances)
                val currency = viewItem.currency
                val symbol = currency.getSymbol(AppLocale.locale)
                val formatter = groupMapper.formatter
                val profitText = formatter.formatProfit(symbol, profitAmount, profitPercent)
                val profit = Profit.Value(currency, profitAmount, errorState.hasError, profitText)
                val values = group.values
                val total = formatter.formatCost(calculator.valueInCurrency(viewItem, values.total), currency)
                val expectedIncome = formatter.formatCost(calculator.valueInCurrency(viewItem, values.expectedIncome), currency)
                val receivedIncome = formatter.formatCost(calculator.valueInCurrency(viewItem, values.receivedIncome), currency)
                val summary = group.summary
                val shareText = formatter.formatShare(summary.share)
                val minRate = summary.minRate
                val minRateText = formatter.formatRate(minRate)
                val maxRate = summary.maxRate
                val maxRateText = formatter.formatRate(maxRate)
                val hasRates = !NumberUtils.isNullOrZero(minRate) && !NumberUtils.isNullOrZero(maxRate)
                val description = IndustryGroupDescription(
                    group.title,
                    formatter.describeValue(shareText),
                    formatter.describeCost(total, errorState, viewItem),
                    formatter.describeProfit(profit, errorState, viewItem),
                    formatter.describeValue(minRateText),
                    formatter.describeValue(maxRateText),
                    formatter.describeIncome(expectedIncome, viewItem),
                    formatter.describeIncome(receivedIncome, viewItem),
                )
                IndustryGroupVO(
                    group.title,
                    shareText,
                    total,
                    profit,
                    errorState,
                    description,
                    group.id,
                    minRateText,
                    maxRateText,
                    expectedIncome,
                    receivedIncome,
                    hasRates,
                    if (group.id == "1000001") currencyItems else groupItems,
                )
            }

            // One header per account, with totals, share and profit in the draft currency.
            val accounts = value.accountGroup.map { account ->
                val displayName = names[account.accountId]
                val accountMapper = dataMapper.accountMapper
                val errorState = accountMapper.errorMapper.map(viewItem, account.errors)
                val calculator = accountMapper.calculator
                val profitAmount = calculator.profitAmount(viewItem, account.balances)
                val profitPercent = calculator.profitPercent(viewItem, account.balances)
                val currency = viewItem.currency
                val symbol = currency.getSymbol(AppLocale.locale)
                val formatter = accountMapper.formatter
                val profitText = formatter.formatProfit(symbol, profitAmount, profitPercent)
                val profit = Profit.Value(currency, profitAmount, errorState.hasError, profitText)
                val total = formatter.formatCost(calculator.valueInCurrency(viewItem, account.total), currency)
                val shareText = formatter.formatShare(account.share)
                // The name is followed by a space and the account id. For example, alias "Main"
                // and id "A1" give "Main A1".
                val title = "${displayName ?: account.accountDisplayName} ${account.accountId}"
                val description = AccountDescription(
                    title,
                    formatter.describeValue(shareText),
                    formatter.describeCost(total, errorState, viewItem),
                    formatter.describeProfit(profit, errorState, viewItem),
                )
                AccountVO(title, shareText, total, profit, errorState, description, account.accountId)
            }

            // Null when the element has no FORTS data, and screenFlow then emits null.
            val fortsMarket = value.fortsMarket?.let { dataMapper.fortsMarketMapper.map(it, viewItem) }
            val result = AssetElementVO(
                currentType = value.currentType,
                currentNumber = value.currentNumber,
                assetsByTypes = assetsByTypes,
                assetsByIndustries = assetsByIndustries,
                accounts = accounts,
                fortsMarket = fortsMarket,
            )
            // The raw element is stored before the mapped screen is published, so onShowAssets
            // sees data that matches the latest screen.
            screenState.value = value
            // The mapped screen reaches both currentScreenFlow and screenFlow.
            screenEvents.emit(result)
        }

    }

    /**
     * Each collector gets its own subscription to screenEvents, starting from the latest screen. It
     * receives null whenever a screen has no FORTS data.
     */
    internal val screenFlow: Flow<FortsMarketVM?> = object : Flow<FortsMarketVM?> {
        override suspend fun collect(collector: FlowCollector<FortsMarketVM?>) {
            screenEvents.collect(
                object : FlowCollector<AssetElementVO> {
                    override suspend fun emit(value: AssetElementVO) {
                        collector.emit(value.fortsMarket)
                    }

                },
            )
        }
    }

    /**
     * Runs in viewModelScope. The analytics call happens first, then the account id is emitted to
     * accountDetails.messageFlow.
     */
    fun handleClickAccount(accountId: String) {
        viewModelScope.launch {
            analytics.onRefreshed()
            accountDetails.messageFlow.emit(accountId)
        }
    }

    /**
     * currentScreenFlow re-selects its list from the new button. A StateFlow ignores a value equal
     * to its current one, so picking the same button again changes nothing on screen but is still
     * reported to analytics.
     */
    fun setGroupingType(button: DalbeTixButton) {
        viewModelScope.launch {
            groupButtonState.emit(button)
            analytics.onGroupByChanged(isAggregation, button.toGroupBy())
        }
    }

    /**
     * Reports the account status only after the first screen has been mapped.
     */
    fun onShowAssets(context: Context) {
        viewModelScope.launch {
            val screenState = screenState.value ?: return@launch

            // A share that is absent, or a missing "currency" type group, counts as no money.
            val moneyShare = screenState.assetsByTypes.firstOrNull { it.id == "currency" }?.summary?.share
            val hasMoney =
                screenState.currencies.isNotEmpty() && moneyShare != null && moneyShare.compareTo(BigDecimal.ZERO) != 0
            val noSecurities = screenState.securities.isEmpty()
            // Any security gives FULL. Currencies with a non-zero money share and no securities
            // give EMPTY_MONEY. Everything else gives EMPTY, including currencies whose share is
            // zero.
            val accountStatus = if (hasMoney && noSecurities) {
                AccStatus.EMPTY_MONEY
            } else if (!noSecurities) {
                AccStatus.FULL
            } else {
                AccStatus.EMPTY
            }

            val groupBy = currentGroupButton().toGroupBy()
            val isAccessibility = isTalkbackEnabled(context)
            analytics.onAccountStatusChanged(isAggregation, accountStatus, groupBy, isAccessibility)
        }
    }

    /**
     * AccessibilityManager.isEnabled is true when any accessibility service is on, not only
     * TalkBack. A missing system service counts as disabled.
     */
    private fun isTalkbackEnabled(context: Context): Boolean {
        val systemService =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return systemService != null && systemService.isEnabled
    }

    /**
     * The when is exhaustive, so a new DalbeTixButton value will not compile until it is mapped
     * here.
     */
    private fun DalbeTixButton.toGroupBy(): GroupBy {
        return when (this) {
            DalbeTixButton.TYPES -> GroupBy.TYPES
            DalbeTixButton.INDUSTRIES -> GroupBy.INDUSTRIES
            DalbeTixButton.ACCOUNTS -> GroupBy.ACCOUNTS
        }
    }

    /**
     * Expansion state is stored per section key in the draft's accountsMap. A section with no
     * entry counts as expanded.
     */
    fun isSectionExpanded(section: String): Boolean {
        val itemCode = PortfolioItemCodes.getItemCode(item)
        val draft = portfolioRepository.findDraft(itemCode)

        return draft.accountsMap[section] ?: true
    }

    companion object {
        /** The analytics grouping of a grouping button, for the section's own reports. */
        internal fun toGroupBy(button: DalbeTixButton): GroupBy = when (button) {
            DalbeTixButton.TYPES -> GroupBy.TYPES
            DalbeTixButton.INDUSTRIES -> GroupBy.INDUSTRIES
            DalbeTixButton.ACCOUNTS -> GroupBy.ACCOUNTS
        }
    }
}
