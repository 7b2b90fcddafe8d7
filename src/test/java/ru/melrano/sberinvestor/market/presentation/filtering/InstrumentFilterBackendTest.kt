package ru.melrano.sberinvestor.market.presentation.filtering

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.coreui.adapter.BaseAdapter
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import instrument.view.InstrumentViewState
import app.filter.chips.FilterItemAdapter
import market.FilteringItemState
import market.SortingItemState
import org.json.JSONObject
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import selection.SelectionItem
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.melrano.sberinvestor.market.models.domain.FilteringType
import ru.melrano.sberinvestor.market.models.domain.SortingDirection
import ru.melrano.sberinvestor.market.models.domain.SortingType
import ru.melrano.sberinvestor.market.view.base.BaseInstrumentsListFragment
import ru.melrano.sberinvestor.market.view.filtering.CouponTypeFilterDialog
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment
import ru.melrano.sberinvestor.market.view.filtering.IssuerTypeFilterDialog
import ru.melrano.sberinvestor.market.view.filtering.MaturityPeriodFilterDialog
import ru.melrano.sberinvestor.market.view.filtering.SectorFilterDialog
import ru.melrano.sberinvestor.market.view.stock.StockListFragment
import ru.pellalor.nova.components.editable.DesignCheckableField

/**
 * Sorting the stock list (job D4) against the stand-in server (stubs/backend), from the start on a
 * saved session logged in with the PIN: the showcase's stocks card opens the stock list, which holds
 * the stocks that the server lists (instrumentsShort by the stocks' main type) with the prices that
 * it gives (instruments_mdata; VTBR has none and is left out), by name; its filter button opens the
 * sort and filter screen, whose apply button counts them, and sorting by price twice (descending)
 * and applying lists them by the server's prices, the dearer first. On the screen again, its sector
 * row's dialog offers the sectors of the listed stocks' issuers (the server's dictionaries: sectors,
 * companies; instrumentsShort gives each stock's issuerId): choosing Финансы counts one and applying
 * lists SBER alone. With Финансы off again (the market's lists share their filters and sorting), the
 * showcase's bonds card lists the server's bonds dearer first (instrumentsShort by the bonds' main
 * type: the OFZ, a corporate bond and the structured bond), whose filter screen's issuer row reads "any"
 * (Любой); its dialog offers the issuer types of the listed bonds (their type names), and choosing the
 * corporate one lists that bond alone. With it off again, the coupon row's dialog offers the listed
 * bonds' coupon types (instrumentsShort's bondParams.couponType), and the fixed one lists the OFZ alone.
 * With it off again, the maturity row's dialog offers "up to 3 years" alone (the corporate bond redeems
 * in two years, the OFZ in 2035, the structured bond in 2031: bondParams.daysToRedemption), which lists
 * the corporate bond alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentFilterBackendTest {

    // a corporate bond beside the data file's OFZ, redeemed in two years (the server answers
    // instrumentsShort from its state)
    private val backend = PinBackend {
        it.state.list("instruments").put(JSONObject("""{"key": "RU000A105RH2", "isin": "RU000A105RH2",
            "name": "РЖД 1Р-27R", "type": "BOND", "typeName": "corp_bond", "classCode": "TQCB", "market": "FOND",
            "currency": "RUB", "price": "101.20", "closePrice": "100.90", "faceValue": "1000", "accruedInterest": "4.10",
            "maturity": "${LocalDate.now().plusYears(2)}", "couponType": "float", "coupon": {"rate": "8.5", "perYear": 2, "first": "2023-02-20"},
            "exchange": "MOEX", "settlementType": "T1", "lotSize": 1, "minStep": "0.01"}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Runs [rounds] turns of the main looper, or with [done] until it holds (30 s at most: CI's cores are slow). */
    private fun idle(rounds: Int, done: (() -> Boolean)? = null) {
        val deadline = System.nanoTime() + 30_000_000_000L
        var turn = 0
        while (if (done == null) turn++ < rounds else !done() && System.nanoTime() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /** The instruments that the list shows, as name and price (plain spaces). */
    private fun shown(activity: NavHostActivity): List<String> {
        val list = fragments(activity.supportFragmentManager).filterIsInstance<BaseInstrumentsListFragment<*>>().lastOrNull()
            ?.view?.takeIf { it.isShown }?.findViewById<RecyclerView>(R.id.rv_instruments)
        return (list?.adapter as BaseAdapter<*>?)?.items.orEmpty().filterIsInstance<InstrumentViewState>()
            .map { it.name + " " + it.mainValue?.replace('\u00a0', ' ')?.replace('\u202f', ' ') }
    }

    @Test
    fun sortingByPriceASectorAndAnIssuerListTheServersInstrumentsAsChosen() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the market tab, then the showcase's stocks card
        activity.binding.bottomNavigation.selectedItemId = R.id.marketGraph
        idle(250) { activity.findViewById<View>(R.id.stock_layout) != null }
        activity.findViewById<View>(R.id.stock_layout)!!.performClick()
        idle(300) { shown(activity).isNotEmpty() }
        assertEquals(listOf("Газпром 128,4 ₽", "Сбербанк 301,5 ₽"), shown(activity))

        // the toolbar's filter button opens the sort and filter screen
        val list = fragments(activity.supportFragmentManager).filterIsInstance<StockListFragment>().single()
        list.toolbar.findViewById<View>(R.id.actionFilterItem)!!.performClick()
        idle(250) { fragments(activity.supportFragmentManager).any { it is InstrumentFilterFragment && it.view != null } }
        val screen = fragments(activity.supportFragmentManager).filterIsInstance<InstrumentFilterFragment>().single().requireView()
        val sorting = screen.findViewById<RecyclerView>(R.id.rv_sorting_options)!!
        fun sortings() = (sorting.adapter as BaseAdapter<*>).items.filterIsInstance<SortingItemState>()
        val apply = screen.findViewById<TextView>(R.id.btn_apply)!!
        idle(100) { sorting.childCount > 0 && apply.text == "2" }
        assertEquals("2", apply.text.toString())

        // by price: ascending first, descending on the second tap
        repeat(2) {
            sorting.getChildAt(sortings().indexOfFirst { it.sortType == SortingType.BY_PRICE })!!.performClick()
            idle(10)
        }
        assertEquals(SortingItemState(SortingType.BY_PRICE, SortingDirection.DESC), sortings().single { it.direction != null })
        apply.performClick()

        idle(300) { shown(activity).firstOrNull()?.startsWith("Сбербанк") == true }
        assertEquals(listOf("Сбербанк 301,5 ₽", "Газпром 128,4 ₽"), shown(activity))

        // the screen again, its sector row: the dialog offers the sectors of the listed stocks' issuers
        list.toolbar.findViewById<View>(R.id.actionFilterItem)!!.performClick()
        idle(250) { fragments(activity.supportFragmentManager).any { it is InstrumentFilterFragment && it.view != null } }
        val screen2 = fragments(activity.supportFragmentManager).filterIsInstance<InstrumentFilterFragment>().single().requireView()
        val filters = screen2.findViewById<RecyclerView>(R.id.rv_filter_options)!!
        idle(100) { filters.childCount > 0 }
        val rows = (filters.adapter as BaseAdapter<*>).items
        filters.getChildAt(rows.indexOfFirst { it is FilteringItemState && it.filteringType == FilteringType.SECTOR })!!.performClick()
        idle(250) { fragments(activity.supportFragmentManager).any { it is SectorFilterDialog && it.view != null } }
        val dialog = fragments(activity.supportFragmentManager).filterIsInstance<SectorFilterDialog>().single().requireView()
        val sectors = dialog.findViewById<RecyclerView>(R.id.rv_filters_list)!!
        idle(250) { (sectors.adapter as FilterItemAdapter<*, *>).items.isNotEmpty() }
        // Финансы, SBER's issuer's sector; no listed stock's issuer is in Энергетика
        assertEquals(listOf("Финансы"), (sectors.adapter as FilterItemAdapter<*, *>).items.map { (it as SelectionItem<*>).title })
        val row = backend.waitFor { sectors.getChildAt(0) } as DesignCheckableField
        row.performClick()
        idle(10)
        dialog.findViewById<View>(R.id.btn_apply)!!.performClick()
        val apply2 = screen2.findViewById<TextView>(R.id.btn_apply)!!
        idle(100) { fragments(activity.supportFragmentManager).none { it is SectorFilterDialog } && apply2.text == "1" }
        assertEquals("1", apply2.text.toString())
        apply2.performClick()
        idle(300) { shown(activity).size == 1 }
        println("Server log: " + backend.server.log())
        assertTrue(backend.server.log().any { it.endsWith("dictionaries/get_dictionaries -> 200") })
        assertEquals(listOf("Сбербанк 301,5 ₽"), shown(activity))

        // the market's lists share their filters: Финансы off again, then the showcase's bonds card
        list.toolbar.findViewById<View>(R.id.actionFilterItem)!!.performClick()
        val screen3 = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<InstrumentFilterFragment>().singleOrNull()?.view }
        val filters3 = screen3.findViewById<RecyclerView>(R.id.rv_filter_options)!!
        backend.waitUntil { filters3.childCount > 0 }
        filters3.getChildAt((filters3.adapter as BaseAdapter<*>).items.indexOfFirst { it is FilteringItemState && it.filteringType == FilteringType.SECTOR })!!.performClick()
        val dialog3 = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<SectorFilterDialog>().singleOrNull()?.view }
        val sectors3 = dialog3.findViewById<RecyclerView>(R.id.rv_filters_list)!!
        backend.waitUntil { (sectors3.adapter as FilterItemAdapter<*, *>).items.isNotEmpty() }
        backend.waitFor { sectors3.getChildAt(0) }.performClick()
        dialog3.findViewById<View>(R.id.btn_apply)!!.performClick()
        backend.waitUntil { fragments(activity.supportFragmentManager).none { it is SectorFilterDialog } && screen3.findViewById<TextView>(R.id.btn_apply)!!.text == "2" }
        screen3.findViewById<View>(R.id.btn_apply)!!.performClick()
        backend.waitUntil { shown(activity).size == 2 }
        activity.onBackPressedDispatcher.onBackPressed()
        backend.waitFor { activity.findViewById<View>(R.id.bond_layout) }.performClick()
        // the list's scope is built on the main thread, slowly under Robolectric: let it finish first
        ShadowLooper.idleMainLooper()
        // the server's bonds (instrumentsShort by the bonds' main type), by price, the dearer first
        backend.waitUntil { shown(activity).size == 3 }
        assertEquals(listOf("РЖД 1Р-27R 1 012 ₽", "Структурная облигация ИОС-1 991 ₽", "ОФЗ 26238 985 ₽"), shown(activity))

        val bondList = fragments(activity.supportFragmentManager).filterIsInstance<BaseInstrumentsListFragment<*>>().last()
        bondList.toolbar.findViewById<View>(R.id.actionFilterItem)!!.performClick()
        val bondScreen = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<InstrumentFilterFragment>().singleOrNull()?.view }
        val bondFilters = bondScreen.findViewById<RecyclerView>(R.id.rv_filter_options)!!
        backend.waitUntil { bondFilters.childCount > 0 }
        val bondRows = (bondFilters.adapter as BaseAdapter<*>).items
        // the issuer row's dialog offers the listed bonds' issuer types; none chosen yet, the row reads "any"
        assertEquals(FilteringItemState(FilteringType.ISSUER, "Любой"), bondRows.single { it is FilteringItemState && it.filteringType == FilteringType.ISSUER })
        bondFilters.getChildAt(bondRows.indexOfFirst { it is FilteringItemState && it.filteringType == FilteringType.ISSUER })!!.performClick()
        val issuerDialog = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<IssuerTypeFilterDialog>().singleOrNull()?.view }
        val issuers = issuerDialog.findViewById<RecyclerView>(R.id.rv_filters_list)!!
        backend.waitUntil { (issuers.adapter as FilterItemAdapter<*, *>).items.isNotEmpty() }
        // the issuer types of the listed bonds
        assertEquals(listOf("Государственные", "Корпоративные"),
            (issuers.adapter as FilterItemAdapter<*, *>).items.map { (it as SelectionItem<*>).title })
        backend.waitFor { issuers.getChildAt(1) }.performClick() // corporate
        issuerDialog.findViewById<View>(R.id.btn_apply)!!.performClick()
        val bondApply = bondScreen.findViewById<TextView>(R.id.btn_apply)!!
        backend.waitUntil { fragments(activity.supportFragmentManager).none { it is IssuerTypeFilterDialog } && bondApply.text == "1" }
        bondApply.performClick()
        backend.waitUntil { shown(activity).size == 1 }
        assertEquals(listOf("РЖД 1Р-27R 1 012 ₽"), shown(activity))

        // the screen again: corporate off, then the coupon row's dialog offers the listed bonds' coupon
        // types (instrumentsShort's bondParams); the fixed one lists the OFZ alone
        bondList.toolbar.findViewById<View>(R.id.actionFilterItem)!!.performClick()
        fun screen() = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<InstrumentFilterFragment>().singleOrNull()?.view }
        fun pick(type: FilteringType, dialogClass: Class<out Fragment>, index: Int, count: String): List<Any?> {
            val couponFilters = screen().findViewById<RecyclerView>(R.id.rv_filter_options)!!
            val couponApply = screen().findViewById<TextView>(R.id.btn_apply)!!
            backend.waitUntil { couponFilters.childCount > 0 }
            couponFilters.getChildAt((couponFilters.adapter as BaseAdapter<*>).items.indexOfFirst { it is FilteringItemState && it.filteringType == type })!!.performClick()
            val dialog = backend.waitFor { fragments(activity.supportFragmentManager).singleOrNull { dialogClass.isInstance(it) }?.view }
            val options = dialog.findViewById<RecyclerView>(R.id.rv_filters_list)!!
            backend.waitUntil { (options.adapter as FilterItemAdapter<*, *>).items.isNotEmpty() }
            backend.waitFor { options.getChildAt(index) }.performClick()
            dialog.findViewById<View>(R.id.btn_apply)!!.performClick()
            backend.waitUntil { fragments(activity.supportFragmentManager).none { dialogClass.isInstance(it) } && couponApply.text == count }
            return (options.adapter as FilterItemAdapter<*, *>).items.map { (it as SelectionItem<*>).title }
        }
        pick(FilteringType.ISSUER, IssuerTypeFilterDialog::class.java, 1, "3")
        assertEquals(listOf("Фиксированный", "Плавающий"), pick(FilteringType.COUPON, CouponTypeFilterDialog::class.java, 0, "1"))
        screen().findViewById<View>(R.id.btn_apply)!!.performClick()
        backend.waitUntil { shown(activity).singleOrNull()?.startsWith("ОФЗ") == true }
        assertEquals(listOf("ОФЗ 26238 985 ₽"), shown(activity))

        // the screen again: fixed off, then the maturity row's dialog offers the periods within which a
        // listed bond redeems (instrumentsShort's bondParams.daysToRedemption, from today to maturity)
        bondList.toolbar.findViewById<View>(R.id.actionFilterItem)!!.performClick()
        pick(FilteringType.COUPON, CouponTypeFilterDialog::class.java, 0, "3")
        assertEquals(listOf("До 3 лет"), pick(FilteringType.DAYS_TO_REDEMPTION, MaturityPeriodFilterDialog::class.java, 0, "1"))
        screen().findViewById<View>(R.id.btn_apply)!!.performClick()
        backend.waitUntil { shown(activity).singleOrNull()?.startsWith("РЖД") == true }
        assertEquals(listOf("РЖД 1Р-27R 1 012 ₽"), shown(activity))
    }
}
