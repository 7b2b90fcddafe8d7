/*
 * Gives the assets section short names for members of its data, saved preferences, dependency
 * holders and helpers. Four declarations do more than forward: k builds a new list, getString adds
 * a fixed second argument, and formatAmount and formatQuantity pass the describer to static
 * functions. Every other declaration reads one member of its receiver, or calls one method with
 * the same arguments in the same order, adding no logic. Names such as formatter, errorResolver,
 * errorMapper and calculator exist on several receivers. Kotlin picks the one for the receiver's
 * static type, so the same name can read differently named members.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio

import androidx.activity.s_2
import app.asset.AssetValue
import app.asset.SecuritiesAssetValue
import app.portfolio.assets.AssetDataVO
import app.portfolio.assets.AssetGroupId
import app.currency6.CurrenciesSubTitleInfo
import app.currency6.CurrencyAsset
import app.currency6.CurrencySubTitleMapper
import app.currency6.PortfolioAssetId
import app.currency6.PortfolioAssetMarketOptions
import app.currency6.PortfolioAssetPresentationOptions
import app.currency6.SecuritiesAsset
import app.currency6.SecuritiesAssetMapper
import app.currency6.SecuritiesSubTitleInfo
import app.di12.Dependencies
import app.display.DisplayText
import app.events6.FlowTransform
import app.format4.TalkbackDescriber
import app.portfolio.dependencies.AccountDependencies
import app.portfolio.dependencies.DetailDependencies
import app.portfolio.dependencies.SummaryDependencies
import app.resources.ResourceText
import app.screen.ScreenDependencies
import app.screen.ViewDependencies
import assets.AssetProfit
import daltetro.AssetError
import daltetro.AssetErrorFinder
import daltetro.DalbeTixErrorsState
import daltetro.GroupErrorsStateBuilder
import inv.accessibility.talkback.TalkbackHelper
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import portfolio.assets.PortfolioAssetsElement
import portfolio.assets2.AccountGroups
import portfolio.assets2.AssetByIndustriesGroups
import portfolio.assets2.AssetByTypeGroups
import portfolio.assets2.AssetValueFinder
import portfolio.assets2.DalbeTixParts
import portfolio.assets2.DalbeTixValues
import portfolio2.AccountPreferences2
import portfoliosettings.AccountNameFormatter

// The names under which PortfolioAssetsViewModel reads the portfolio data, its preferences and
// the mappers and formatters of the assets section.

// The item's saved preferences: grouping, shown currency, profit period and expanded groups.
internal val AccountPreferences2.groupingType: String? get() = lastSelectedGroup
internal val AccountPreferences2.currency: Currency get() = chosenCurrency
/**
 * Reads chosenPeriod, so callers of accountId receive the saved period string.
 */
internal val AccountPreferences2.accountId: String get() = chosenPeriod
/**
 * Reads assetExpandStates, the same map that expandedGroups in the section forms reads, so both
 * names see the same saved states.
 */
internal val AccountPreferences2.accountsMap: Map<String, Boolean> get() = assetExpandStates

/**
 * Scope and both flows go unchanged to transform, which decides how elements and preferences are
 * combined.
 */
internal fun FlowTransform.accumulate(
    scope: CoroutineScope,
    filter: Flow<PortfolioAssetsElement>,
    preferences: Flow<AccountPreferences2>,
): Flow<PortfolioAssetsElement> = transform(scope, filter, preferences)

/**
 * The id goes to getString, and its nullable result comes back unchanged.
 */
internal fun AccountNameFormatter.queryAccountName(accountId: String): String? = getString(accountId)

/**
 * These names match the ids of DalbeTixButton.TYPES and INDUSTRIES; they read groupsAssetByType
 * and groupsAssetByIndustries.
 */
internal val PortfolioAssetsElement.assetsByTypes: List<AssetByTypeGroups> get() = groupsAssetByType
internal val PortfolioAssetsElement.assetsByIndustries: List<AssetByIndustriesGroups> get() = groupsAssetByIndustries

// Mappers of each part of the section.
internal val Dependencies.currencyMapper: ViewDependencies get() = mapper
internal val Dependencies.securityMapper: ScreenDependencies get() = router
internal val Dependencies.typeGroupMapper: SummaryDependencies get() = api
internal val Dependencies.industryGroupMapper: DetailDependencies get() = storage
internal val Dependencies.accountMapper: AccountDependencies get() = repository
/**
 * With no declared type, this property takes whatever type presenter has.
 */
internal val Dependencies.fortsMarketMapper get() = presenter

/**
 * ViewDependencies and ScreenDependencies both take formatter from router and errorResolver from
 * resources, while the group holders below take formatter from gateway.
 */
internal val ViewDependencies.formatter: TalkbackDescriber get() = router
internal val ViewDependencies.errorResolver: AssetErrorFinder get() = resources
internal val ScreenDependencies.formatter: TalkbackDescriber get() = router
internal val ScreenDependencies.errorResolver: AssetErrorFinder get() = resources

/**
 * The summary, detail and account holders expose errorMapper, calculator and formatter from
 * mapper, store and gateway, so the same calls work on any of the three receivers.
 */
internal val SummaryDependencies.errorMapper: GroupErrorsStateBuilder get() = mapper
internal val SummaryDependencies.calculator: AssetValueFinder get() = store
internal val SummaryDependencies.formatter: TalkbackDescriber get() = gateway
internal val DetailDependencies.errorMapper: GroupErrorsStateBuilder get() = mapper
internal val DetailDependencies.calculator: AssetValueFinder get() = store
internal val DetailDependencies.formatter: TalkbackDescriber get() = gateway
internal val AccountDependencies.errorMapper: GroupErrorsStateBuilder get() = mapper
internal val AccountDependencies.calculator: AssetValueFinder get() = store
internal val AccountDependencies.formatter: TalkbackDescriber get() = gateway

/**
 * Preferences and errors go to buildState in that order, and an empty error list is passed on as
 * is.
 */
internal fun GroupErrorsStateBuilder.map(preferences: AccountPreferences2, errors: List<AssetError>): DalbeTixErrorsState =
    buildState(preferences, errors)

internal val DalbeTixErrorsState.hasError: Boolean get() = hasAnyError

/**
 * Returns null whenever findIndustryCurrencyValue does. The preferences come before the profit
 * list here, as they do in profitPercent and valueInCurrency.
 */
internal fun AssetValueFinder.profitAmount(preferences: AccountPreferences2, profits: List<AssetProfit>): BigDecimal? =
    findIndustryCurrencyValue(preferences, profits)

internal fun AssetValueFinder.profitPercent(preferences: AccountPreferences2, profits: List<AssetProfit>): BigDecimal? =
    findIndustryValue(preferences, profits)

internal fun AssetValueFinder.valueInCurrency(preferences: AccountPreferences2, values: List<AssetValue>): BigDecimal? =
    findCurrencyValue(preferences, values)

/**
 * The currency code is the first argument to findValueError, ahead of the error list.
 */
internal fun AssetErrorFinder.findCurrencyError(currencyCode: String, errors: List<AssetError>): AssetError? =
    findValueError(currencyCode, errors)

/**
 * Calls findProfitError with the period first, then the currency code, then the errors, keeping
 * the order of its own parameters.
 */
internal fun AssetErrorFinder.findAccountError(period: String, currencyCode: String, errors: List<AssetError>): AssetError? =
    findProfitError(period, currencyCode, errors)

// Texts and their spoken forms.
internal fun TalkbackDescriber.formatAmount(value: BigDecimal): String = TalkbackDescriber.formatFixedTwo(this, value)
/**
 * Like formatAmount, this calls a static member of TalkbackDescriber with this describer as its
 * first argument.
 */
internal fun TalkbackDescriber.formatQuantity(value: BigDecimal): String = TalkbackDescriber.formatUpToTwo(this, value)
/**
 * Unlike the two functions above, this calls the instance method formatKeepingScale.
 */
internal fun TalkbackDescriber.format(value: BigDecimal): String = formatKeepingScale(value)
/**
 * Either amount or percent may be null, and both go to describeValueWithChange as given.
 */
internal fun TalkbackDescriber.formatProfit(symbol: String, amount: BigDecimal?, percent: BigDecimal?): String =
    describeValueWithChange(symbol, amount, percent)
internal fun TalkbackDescriber.formatCost(value: BigDecimal?, currency: Currency): String = describeAmountWithCurrency(value, currency)
internal fun TalkbackDescriber.formatShare(share: BigDecimal?): String = describeSmallPercent(share)
internal fun TalkbackDescriber.formatRate(part: BigDecimal?): String = describeSmallPercentLong(part)
internal fun TalkbackDescriber.describeValue(part: String): String = describePart(part)
internal fun TalkbackDescriber.describeCost(cost: String, errors: DalbeTixErrorsState, preferences: AccountPreferences2): String =
    describeCostWithChange(cost, errors, preferences)
internal fun TalkbackDescriber.describeProfit(
    profit: DisplayText.PortfolioIncomeText,
    errors: DalbeTixErrorsState,
    preferences: AccountPreferences2,
): String = describePnl(profit, errors, preferences)
internal fun TalkbackDescriber.describeIncome(cost: String, preferences: AccountPreferences2): String =
    describeCostInfo(cost, preferences)

/**
 * Supplies a fixed second argument to getText, so callers give only the resource id.
 */
internal fun ResourceText.getString(resId: Int): String = getText(resId, "")
/**
 * Takes an Int, so a BigDecimal count from the subtitle info has to be converted before it is
 * passed here.
 */
internal fun ResourceText.getUnitsWord(quantity: Int): String = getPieces(quantity)

/**
 * A null currency is passed to vocalize as given.
 */
internal fun TalkbackHelper.describeAmount(text: String, currency: Currency?): String = vocalize(text, currency)
internal fun TalkbackHelper.describeNumber(text: String, spoken: Boolean): String = vocalizeNumbers(text, spoken)
internal fun TalkbackHelper.describeDate(date: String): String = vocalizeShortDate(date)

// Currency positions.
internal val CurrencyAsset.amounts: List<AssetValue> get() = values
internal val CurrencyAsset.names: PortfolioAssetPresentationOptions get() = presentationOptions
internal val CurrencyAsset.code: String get() = currencyCode
/**
 * Reads dalteTro as the currency position's error list, which findCurrencyError and
 * findAccountError search.
 */
internal val CurrencyAsset.errors: List<AssetError> get() = dalteTro
internal val PortfolioAssetPresentationOptions.subtitle: String get() = logo
internal val AssetValue.value: BigDecimal get() = currencyValue

internal fun CurrencySubTitleMapper.calculate(asset: CurrencyAsset, preferences: AccountPreferences2): CurrenciesSubTitleInfo =
    create(asset, preferences)

internal val CurrenciesSubTitleInfo.count: BigDecimal get() = quantity
internal val CurrenciesSubTitleInfo.isMainCurrency: Boolean get() = isRubbleCurrency
/**
 * The exchange rate is nullable, so code that reads it has to handle its absence.
 */
internal val CurrenciesSubTitleInfo.rate: BigDecimal? get() = exchangeRate

// Securities.
internal val SecuritiesAsset.details: PortfolioAssetMarketOptions get() = marketOptions
internal val SecuritiesAsset.names: PortfolioAssetPresentationOptions get() = presentationOptions
internal val SecuritiesAsset.ids: PortfolioAssetId get() = assetId
internal val PortfolioAssetMarketOptions.prices: List<SecuritiesAssetValue> get() = values
internal val PortfolioAssetMarketOptions.isActive: Boolean get() = isActiveForTrade
internal val PortfolioAssetMarketOptions.balances: List<AssetProfit> get() = profits
/**
 * Like AccountPreferences2.accountId above, this name reads a period field.
 */
internal val AssetProfit.accountId: String get() = period
internal val AssetProfit.amounts: List<AssetValue> get() = absoluteProfit
internal val PortfolioAssetId.id: String get() = sortId
/**
 * Reads classCode, which may be null.
 */
internal val PortfolioAssetId.isin: String? get() = classCode
internal val PortfolioAssetId.typeId: String get() = type
internal val PortfolioAssetId.industryId: String get() = industry

/** A security's values as amounts in their currencies, in the given order. */
internal fun s_2.Companion.k(values: List<SecuritiesAssetValue>): List<AssetValue> =
    values.map { AssetValue(it.currencyCode, it.currencyValue) }

/**
 * Only the asset is needed here, while profitPercent below also takes the preferences.
 */
internal fun SecuritiesAssetMapper.calculate(asset: SecuritiesAsset): SecuritiesSubTitleInfo = createSubTitleInfo(asset)
internal fun SecuritiesAssetMapper.profitPercent(asset: SecuritiesAsset, preferences: AccountPreferences2): BigDecimal? =
    findProfit(asset, preferences)

/**
 * count cannot be null by its type, while price and redemptionDate may be.
 */
internal val SecuritiesSubTitleInfo.count: BigDecimal get() = quantity
internal val SecuritiesSubTitleInfo.price: BigDecimal? get() = simplePrice
internal val SecuritiesSubTitleInfo.redemptionDate: String? get() = maturityPeriod

// Groups by type and by industry, and accounts.
internal val AssetByTypeGroups.id: String get() = type
internal val AssetByTypeGroups.title: String get() = typeName
internal val AssetByTypeGroups.balances: List<AssetProfit> get() = profits
/**
 * The group's DalbeTixParts, whose share, minRate and maxRate below are each nullable.
 */
internal val AssetByTypeGroups.summary: DalbeTixParts get() = parts
internal val AssetByIndustriesGroups.id: String get() = industry
internal val AssetByIndustriesGroups.title: String get() = industryName
internal val AssetByIndustriesGroups.balances: List<AssetProfit> get() = profits
internal val AssetByIndustriesGroups.summary: DalbeTixParts get() = parts
/**
 * total, expectedIncome and receivedIncome read groupValue, longValue and shortValue in that
 * order.
 */
internal val DalbeTixValues.total: List<AssetValue> get() = groupValue
internal val DalbeTixValues.expectedIncome: List<AssetValue> get() = longValue
internal val DalbeTixValues.receivedIncome: List<AssetValue> get() = shortValue
internal val DalbeTixParts.share: BigDecimal? get() = groupPart
/**
 * minRate reads longPart and maxRate reads shortPart.
 */
internal val DalbeTixParts.minRate: BigDecimal? get() = longPart
internal val DalbeTixParts.maxRate: BigDecimal? get() = shortPart

/**
 * accountId here reads number, unlike the preference and profit properties of the same name, which
 * read period fields.
 */
internal val AccountGroups.accountId: String get() = number
internal val AccountGroups.accountDisplayName: String get() = name
internal val AccountGroups.balances: List<AssetProfit> get() = profits
internal val AccountGroups.total: List<AssetValue> get() = groupValue
/**
 * An account's share reads part, while a type or industry group's share reads groupPart.
 */
internal val AccountGroups.share: BigDecimal? get() = part

// The groups an asset row belongs to.
internal val AssetDataVO.groups: AssetGroupId get() = groupId
/**
 * The type and industry ids an asset row carries, under the same names as on PortfolioAssetId.
 */
internal val AssetGroupId.typeId: String get() = type
internal val AssetGroupId.industryId: String get() = industry
