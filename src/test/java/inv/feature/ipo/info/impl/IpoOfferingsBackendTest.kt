package inv.feature.ipo.info.impl

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ipo.state.Identified
import app.ipo.state.IpoListViewState
import app.ipo.state.IpoOrderListViewState
import com.google.android.material.tabs.TabLayout
import inv.coreui.adapter.BaseAdapter
import databinding.IpoDetailInfoPropertyFieldHolder
import inv.design.components.banner.DesignPromoBanner
import inv.design.components.cell.DesignPropertyCell
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailInfoPropertyFieldCell
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailFragment
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoListTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The IPO/SPO offerings (jobs G1, G2) against the stand-in server, from the start on a saved
 * session logged in with the PIN: the link brokerapp://ipospo opens the list, whose IPO and SPO
 * tabs show the offerings that the server lists while their registration is open (the closed one
 * not), under them the useful cards with their titles, and whose applications tab the client's
 * applications with their status; an offering tapped
 * opens its details with the terms the server gives, the client's application in it and the useful
 * cards of the IPO tab's FAQ entries, and its
 * about-the-company row the server's text about the issuer; the banner of the issuer's buy-back offer
 * opens its conditions (name, description, periods).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class], qualifiers = "h2000dp")
class IpoOfferingsBackendTest {

    // the Ipo domain's switch of the issuer's buy-back offer (off in data.json)
    private val backend = PinBackend { server ->
        server.state.`object`("staticConfig").getJSONArray("domains").put(JSONObject(
            """{"name": "Ipo", "config": {}, "featureToggles": [{"name": "ipoOferta", "enabled": true}]}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The rows of the tab of this list type (1 IPO, 2 SPO, 4 applications) once it has loaded. */
    private fun rows(activity: Activity, type: Int): Pair<RecyclerView, List<Identified>> = backend.waitFor {
        fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<IpoListTabFragment>()
            .firstOrNull { it.view != null && it.requireArguments().getInt("arg_ipo_list_type") == type }
            ?.requireView()?.findViewById<RecyclerView>(R.id.recyclerview_ipos)
            ?.let { list ->
                @Suppress("UNCHECKED_CAST")
                val items = (list.adapter as BaseAdapter<Identified>).items
                if (items.any { it is IpoListViewState || it is IpoOrderListViewState }) list to items.toList() else null
            }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theIpoLinkListsTheServersOfferingsAndOneOpensWithItsTerms() {
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://ipospo")
        val offerings = rows(activity, 1).second.filterIsInstance<IpoListViewState>()
        println("IPO tab: " + offerings)
        assertEquals(listOf("Астра", "Вектор"), offerings.map { it.name })
        assertEquals(listOf(true, false), offerings.map { it.participated })

        // the useful cards under the offerings show their titles
        val (ipoList, ipoRows) = rows(activity, 1)
        val useful = texts(backend.waitFor { ipoList.findViewHolderForAdapterPosition(ipoRows.lastIndex) }.itemView)
        assertTrue(useful.containsAll(listOf(activity.getString(R.string.ipo_useful_ipo_title1), activity.getString(R.string.ipo_useful_ipo_title2))))

        val tabs = activity.findViewById<TabLayout>(R.id.tabs)!!
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf("Гранит"), rows(activity, 2).second.filterIsInstance<IpoListViewState>().map { it.name })
        // the tabs share the list that the screen asked for once
        assertEquals(1, backend.server.log().count { "/api/ipo_spo/get_list" in it })
        tabs.getTabAt(2)!!.select()
        val applications = rows(activity, 4).second.filterIsInstance<IpoOrderListViewState>()
        println("Applications: " + applications)
        assertEquals(listOf("Астра" to "Принята", "Полнова" to "Отменена"), applications.map { it.name to it.status })

        // the IPO tab's first offering tapped: its details
        tabs.getTabAt(0)!!.select()
        val (list, ipos) = rows(activity, 1)
        val row = ipos.indexOfFirst { it is IpoListViewState && it.name == "Астра" }
        backend.waitFor { list.findViewHolderForAdapterPosition(row) }.itemView.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("IpoDetailFragment") && "Астра" in BackendLoginTest.texts(activity)
        }, 20_000))
        // its header shows the offering's logo from the server (not the initials that stand in for it)
        backend.waitUntil {
            fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<IpoDetailFragment>()
                .any { it.view?.findViewById<ImageView>(R.id.logo)?.drawable is BitmapDrawable }
        }
        val texts = BackendLoginTest.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        println("Details: $texts")
        // its terms, and the client's application in it (10 000 and the 0.5 % commission)
        assertTrue(texts.containsAll(listOf("300 – 333 ₽", "от 1 000 ₽", "21.06.2030",
            "0,5 % от суммы заявки", "Размещение акций разработчика программного обеспечения", "10 050 ₽", "15.12.2026 · Принята")))
        assertTrue(texts.any { it.startsWith("до 20.06.2030") })
        assertTrue(texts.containsAll(listOf("Приём заявок", "Цена размещения", "Мои заявки")))
        // its useful cards: the IPO tab's FAQ entries
        assertTrue(texts.containsAll(listOf(R.string.ipo_useful_ipo_title1, R.string.ipo_useful_ipo_subtitle1,
            R.string.ipo_useful_ipo_title2, R.string.ipo_useful_ipo_subtitle2).map(activity::getString)))

        // the about-the-company row: the server's text on its own screen
        val details = activity.findViewById<RecyclerView>(R.id.detail_items)!!
        // a property row rebound without a tooltip loses the one its earlier item gave it
        fun propertyCell(view: View): DesignPropertyCell? = view as? DesignPropertyCell ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { propertyCell(group.getChildAt(it)) } }
        val cell = propertyCell(details)!!
        IpoDetailInfoPropertyFieldCell("Цена", "300 ₽", "Цена одной акции", true).bind2(IpoDetailInfoPropertyFieldHolder(cell), 0)
        assertEquals("Цена одной акции", cell.infoIconView.tooltipText)
        IpoDetailInfoPropertyFieldCell("Лот", "1", null, true).bind2(IpoDetailInfoPropertyFieldHolder(cell), 0)
        assertNull(cell.infoIconView.tooltipText)
        val about = activity.getString(R.string.ipo_detail_item_about)
        (0 until details.childCount).map { details.getChildAt(it) }.single { about in texts(it) }.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("IpoAdditionalInfoFragment") && "Разработчик систем защиты данных" in BackendLoginTest.texts(activity)
        }, 10_000))

        // back on the details, the banner of the issuer's buy-back offer: its conditions
        activity.onBackPressedDispatcher.onBackPressed()
        fun banner(view: View): View? = view as? DesignPromoBanner ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { banner(group.getChildAt(it)) } }
        backend.waitFor { activity.findViewById<RecyclerView>(R.id.detail_items)?.let(::banner) }.performClick()
        assertTrue(BackendLoginTest.waitFor(activity, {
            it.contains("IpoOfertaConditionsFragment") && BackendLoginTest.texts(activity).containsAll(listOf("Оферта Астра",
                "Астра выкупит акции у участников размещения по цене размещения", "01.07.2032 – 15.07.2032", "01.07.2033 – 15.07.2033"))
        }, 10_000))
    }
}
