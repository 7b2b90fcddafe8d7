/*
 * Checks how the composite portfolio feature's asset sorter orders a brokerage account's assets
 * under the sorting chosen in AssetsSortingSettings. Each test starts the app online, takes the
 * settings and the FlowTransform from the feature's Koin scope, and sets a sort. It then hands the
 * sorter a MutableSharedFlow of PortfolioAssetsElement through sort, which collects the output
 * into a channel. awaitOrder reads that channel and re-sends the last element while nothing new
 * arrives, until the wanted order shows. A test may change the settings during its check, emit a
 * new element and then wait for the new order.
 */
package inv.feature.portfolio.main.composite.impl.domain.interactor.assetSection

import app.asset.AssetValue
import app.asset.SecuritiesAssetValue
import app.currency6.CurrencyAsset
import app.currency6.PortfolioAssetId
import app.currency6.PortfolioAssetMarketOptions
import app.currency6.PortfolioAssetPresentationOptions
import app.currency6.SecuritiesAsset
import app.events6.FlowTransform
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingOptions
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem
import inv.feature.portfolio.settings.api.domain.assetsSection.SortItemId
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import portfolio.assets.PortfolioAssetsElement
import portfolio.assets2.AssetByIndustriesGroups
import portfolio.assets2.AssetByTypeGroups
import portfolio.assets2.DalbeTixParts
import portfolio.assets2.DalbeTixValues
import portfolio.settings.sorting.AssetsSortingSettings
import portfolio2.AccountPreferences2
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The portfolio's assets in the order the user's sort gives (job PA), through the sorter that the
 * composite feature hands the assets view model, with the portfolio settings' own sorting choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class AssetSectionSorterTest {

    /**
     * Currency of the account preferences below; security also prices every asset in it.
     */
    private val rub = Currency.getInstance("RUB")
    /**
     * The only preferences the sorter gets, sent once through flowOf in sort; their currency RUB
     * is the one typeGroup gives group values in.
     */
    private val preferences = AccountPreferences2(rub, "ALL", null, emptyMap())

    @Test
    fun theAssetsFollowTheChosenSortAndTheNewOrderWhenItChanges() = runBlocking {
        // Starts the app with its Koin context, which GlobalContext.get() reads on the next line.
        LauncherStartTest.startOnline()
        // The composite feature's scope: settings set here are read by the sorter resolved from
        // the same scope.
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
        val settings = scope.get<AssetsSortingSettings>()
        // With false as the second argument, the expected order below is highest current price
        // first: GAZP 900, SBER 200, AFLT 50.
        settings.setAssetsSorting(AssetsSortingItem(SortItemId.SORT_BY_CURRENT_PRICE, false, true, ""))
        val element = element(listOf(security("Сбербанк", "SBER", "200"), security("Аэрофлот", "AFLT", "50"), security("Газпром", "GAZP", "900")))

        // scope.get() resolves a FlowTransform, the type sort takes for its sorter.
        val sorted = sort(scope.get(), element) { assets, results ->
            results.awaitOrder(assets, listOf("GAZP", "SBER", "AFLT"))
            // The new sort is checked on the element emitted next, in which SBER's price moves
            // from 200 to 210.
            settings.setAssetsSorting(AssetsSortingItem(SortItemId.SORT_BY_ALPHABETICALLY, true, true, ""))
            // the next price update comes in the new order
            assets.emit(element(listOf(security("Сбербанк", "SBER", "210"), security("Аэрофлот", "AFLT", "50"), security("Газпром", "GAZP", "900"))))
            // AFLT, GAZP, SBER matches both the tickers' and the Russian names' alphabetical
            // order.
            results.awaitOrder(assets, listOf("AFLT", "GAZP", "SBER"))
        }

        // These come from the last sorted element: type groups go from input BOND, SHARE to SHARE,
        // BOND; industries from IT 100, OIL 500 to OIL first; currencies from USD, RUB to RUB
        // first.
        assertEquals(listOf("SHARE", "BOND"), sorted.groupsAssetByType.map { it.type })
        assertEquals(listOf("OIL", "IT"), sorted.groupsAssetByIndustries.map { it.industry })
        assertEquals(listOf("RUB", "USD"), sorted.currencies.map { it.currencyCode })
    }

    @Test
    fun aShortStandsRightAfterItsLong() = runBlocking {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
        // Descending by price would put the short's -900 last; the expected SBER, SBER, GAZP
        // instead keeps it right behind its long SBER at 200.
        scope.get<AssetsSortingSettings>().setAssetsSorting(AssetsSortingItem(SortItemId.SORT_BY_CURRENT_PRICE, false, true, ""))
        val element = element(listOf(security("Сбербанк", "SBER", "200"), security("Газпром", "GAZP", "100"), security("Сбербанк", "SBER", "-900", isShort = true)))

        val sorted = sort(scope.get(), element) { assets, results -> results.awaitOrder(assets, listOf("SBER", "SBER", "GAZP")) }

        // isShort per position tells the two SBER rows apart: the long first, then its short.
        assertEquals(listOf(false, true, false), sorted.securities.map { it.isShort })
    }

    @Test
    fun typeGroupsGoByCostAndWithoutAValueInTheAccountsCurrencyByTheManualOrder() = runBlocking<Unit> {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
        val settings = scope.get<AssetsSortingSettings>()
        // Type groups are sorted by cost, largest first, keeping the other options of the current
        // value.
        settings.setAssetsByTypeSorting(settings.assetsByTypeSorting.value.copy(currentType = AssetsByTypeSortingOptions.COST, costSortIsAscending = false))
        // Input order is BOND 500, SHARE 100, FUND 300, all in RUB, the preferences' currency.
        val groups = listOf(typeGroup("BOND", "500"), typeGroup("SHARE", "100"), typeGroup("FUND", "300"))

        // The keys lambda compares group types instead of tickers, since the securities list is
        // empty.
        sort(scope.get(), element(emptyList()).copy(groupsAssetByType = groups)) { assets, results ->
            results.awaitOrder(assets, listOf("BOND", "FUND", "SHARE")) { it.groupsAssetByType.map { group -> group.type } }
            // The same groups with only a USD value of 1 each, so none has a value in RUB.
            assets.emit(element(emptyList()).copy(groupsAssetByType = groups.map { it.copy(values = DalbeTixValues(listOf(AssetValue("USD", BigDecimal.ONE)), emptyList(), emptyList())) }))
            // The order then no longer follows cost; SHARE, BOND, FUND is the order the test name
            // calls manual.
            results.awaitOrder(assets, listOf("SHARE", "BOND", "FUND")) { it.groupsAssetByType.map { group -> group.type } }
        }
    }

    /**
     * The sorter's output is debounced and read when the debounce ends, so it may show the assets
     * before every sorter is built or the last sort is done; as the socket does, the portfolio is
     * sent again until the expected order appears (within the timeout).
     */
    private suspend fun Channel<PortfolioAssetsElement>.awaitOrder(
        assets: MutableSharedFlow<PortfolioAssetsElement>,
        order: List<String>,
        keys: (PortfolioAssetsElement) -> List<String> = { it.securities.map { security -> security.assetId.ticker } },
    ): PortfolioAssetsElement {
        // The only exits are the return below or the caller's withTimeout in sort.
        while (true) {
            // Waits at most one second per element; null means the sorter sent nothing in that
            // time.
            val element = withTimeoutOrNull(1000) { receive() }
            if (element == null) {
                // replayCache holds the element emitted last (replay = 1), so it is not empty once
                // sort has made its first emit.
                val last = assets.replayCache.last()
                // Appending a prime to currentNumber makes the re-sent element unequal to the
                // previous one, while its assets and groups stay the same.
                assets.emit(last.copy(currentNumber = last.currentNumber + "'"))
            } else if (keys(element) == order) {
                return element
            }
        }
    }

    /**
     * Runs the sorter over a shared flow for as long as check runs and returns what check returns.
     * The sorter job is cancelled afterwards even if check throws or times out.
     */
    private suspend fun <T> sort(
        sorter: FlowTransform,
        element: PortfolioAssetsElement,
        check: suspend (MutableSharedFlow<PortfolioAssetsElement>, Channel<PortfolioAssetsElement>) -> T,
    ): T {
        // replay = 1 lets awaitOrder re-send the last element, and a subscriber that joins late
        // still gets it.
        val assets = MutableSharedFlow<PortfolioAssetsElement>(replay = 1)
        // UNLIMITED capacity keeps send in the collector from suspending while check is not
        // receiving.
        val results = Channel<PortfolioAssetsElement>(Channel.UNLIMITED)
        // The collector runs on Default threads, apart from the runBlocking thread that runs
        // check.
        val job = CoroutineScope(Dispatchers.Default).launch {
            sorter.transform(this, assets, flowOf(preferences)).collect { results.send(it) }
        }
        try {
            // Gives the launched collector time to start before the first element is sent.
            delay(300)
            assets.emit(element)
            // Thirty seconds bound the whole check; on expiry a TimeoutCancellationException fails
            // the test.
            return withTimeout(30000) { check(assets, results) }
        } finally {
            job.cancel()
        }
    }

    /**
     * Brokerage account 40R-1 with type groups BOND 500 and SHARE 100, industries IT 100 and OIL
     * 500, and currencies USD then RUB. The tests expect the sorter to reorder each of these
     * lists.
     */
    private fun element(securities: List<SecuritiesAsset>) = PortfolioAssetsElement(
        PortfolioItemType.BROKERAGE, "40R-1",
        listOf(typeGroup("BOND", "500"), typeGroup("SHARE", "100")),
        listOf(industryGroup("IT", "100"), industryGroup("OIL", "500")),
        securities,
        listOf(currency("USD"), currency("RUB")),
        emptyList(), null,
    )

    /**
     * A MOEX TQBR share priced in RUB at the given current price; the id's suffix _LONG or _SHORT
     * keeps a long and a short of the same ticker apart.
     */
    private fun security(name: String, ticker: String, price: String, isShort: Boolean = false) = SecuritiesAsset(
        PortfolioAssetPresentationOptions(name, "", BigDecimal.ONE),
        PortfolioAssetId(ticker, "MOEX", "TQBR", "SHARE", "IT", ticker + if (isShort) "_SHORT" else "_LONG", ticker),
        isShort,
        PortfolioAssetMarketOptions(listOf(SecuritiesAssetValue("CURRENT", "RUB", BigDecimal(price))), emptyList(), null, "RUB", rub, true),
        emptyList(), null,
    )

    /**
     * A type group whose only value is the given amount in RUB.
     */
    private fun typeGroup(type: String, value: String) =
        AssetByTypeGroups(type, type, parts(), DalbeTixValues(listOf(AssetValue("RUB", BigDecimal(value))), emptyList(), emptyList()), emptyList(), emptyList())

    private fun industryGroup(industry: String, value: String) =
        AssetByIndustriesGroups(industry, industry, parts(), DalbeTixValues(listOf(AssetValue("RUB", BigDecimal(value))), emptyList(), emptyList()), emptyList(), emptyList())

    private fun currency(code: String) =
        CurrencyAsset(PortfolioAssetPresentationOptions(code, "", BigDecimal.TEN), code, Currency.getInstance(code), emptyList(), emptyList(), emptyList())

    private fun parts() = DalbeTixParts(null, null, null)
}
