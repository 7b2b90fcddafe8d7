package inv.feature.notification.feed.impl

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import inv.feature.notification.feed.impl.presentation.cell.LoadingCell
import inv.feature.notification.feed.impl.presentation.cell.PriceChangeCell
import inv.feature.notification.feed.impl.presentation.cell.TradingCell
import inv.feature.notification.feed.impl.presentation.fragment.CalendarDataPickerFragment
import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment
import inv.requkler.RequklerAdapter
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ui.calendarpicker.DateSelectableView

/**
 * The notification inbox (job L1) from the start on a saved session logged in with the PIN: the
 * app's link opens it, the feed shows the notifications of the last three months that the push
 * history gives (data.json: notifications, with 50 more so that a second page loads as the list
 * scrolls to its end), and the type and period chips, picked in their dialogs, leave the trade
 * notices and then this week's alone, or with the calendar's dates the older trade, or with one
 * day tapped in the calendar that day's price alerts; this week's price alert links to its
 * instrument's card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class NotificationInboxBackendTest {

    /** data.json's notifications with 50 price alerts of 50 to 74 days ago before the oldest: two pages of history. */
    private val backend = PinBackend(setUp = { server ->
        val sent = server.state.list("notifications")
        val older = (0 until 50).map {
            JSONObject().put("id", "N-P$it").put("type", "PRICE_CHANGE").put("sentDaysAgo", 50 + it / 2)
                .put("instrumentId", "SBER_TQBR").put("category", 32).put("title", "Сбербанк").put("message", "Цена была ${200 + it} ₽")
        }
        val all = (0 until sent.length()).map { sent.get(it) }
        server.state.data().put("notifications", JSONArray(all.dropLast(1) + older + all.last()))
    })

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The feed's notifications as title and text, once it shows what it has loaded. */
    private fun feed(inbox: CyvoNiaFragment): List<Pair<String, String>>? {
        val cells = inbox.viewModel.results.value.data ?: return null
        if (cells.isEmpty() || cells.any { it is LoadingCell }) return null
        return cells.mapNotNull {
            when (it) {
                is PriceChangeCell -> it.title.toString() to it.text.toString()
                is TradingCell -> it.title.toString() to it.text.toString()
                else -> null
            }
        }
    }

    /** Taps the row at this position as the list's own adapter binds it (the list gets no height here). */
    private fun tap(list: RecyclerView, position: Int) {
        val adapter = list.adapter as RequklerAdapter
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        row.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps this day's cell of the calendar as its own adapter binds the week rows. */
    private fun tapDay(calendar: RecyclerView, day: LocalDate) {
        val adapter = calendar.adapter!!
        val cell = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }.firstNotNullOf { position ->
            val row = adapter.createViewHolder(calendar, 0).also { adapter.bindViewHolder(it, position) }
            (row.itemView as ViewGroup).children.filterIsInstance<DateSelectableView>().firstOrNull { view ->
                view.visibility == View.VISIBLE && view.timeInMillis?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() } == day
            }
        }
        cell.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps the chip at this position of the inbox's filter row, then the option of the dialog it opens. */
    private fun pick(activity: NavHostActivity, inbox: CyvoNiaFragment, chip: Int, dialog: String, option: Int) {
        tap(inbox.headerBinding.filtersRecycler, chip)
        val options = backend.waitFor {
            fragments(activity.supportFragmentManager).filterIsInstance<DialogFragment>().firstOrNull { it.javaClass.simpleName == dialog }
                ?.dialog?.window?.decorView?.findViewById<RecyclerView>(R.id.rv_options)?.takeIf { it.adapter?.itemCount == 3 }
        }
        tap(options, option)
    }

    @Test
    fun theInboxShowsTheServersNotificationsFilteredByTypeAndPeriod() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        openLink(activity, "brokerapp://cyvoNia?from=push")
        val inbox = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<CyvoNiaFragment>().firstOrNull { it.view != null } }
        // the first page (the 50 newest) ends in the loading row, which asks for the next once it scrolls into view
        backend.waitUntil { inbox.viewModel.results.value.data?.lastOrNull() is LoadingCell }
        assertEquals(50, inbox.viewModel.results.value.data!!.count { it is PriceChangeCell || it is TradingCell })
        val page = inbox.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        page.scrollToPosition(page.adapter!!.itemCount - 1)
        val notifications = backend.waitFor {
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            page.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            feed(inbox)
        }
        assertEquals(listOf(
            "Сбербанк" to "Цена достигла 300 ₽",
            "Заявка исполнена" to "Куплено SBER × 10 по 301,50 ₽",
            "Газпром" to "Цена опустилась до 160 ₽",
            "Заявка исполнена" to "Продано GAZP × 5 по 170 ₽",
        ), notifications.take(4))
        assertEquals(54, notifications.size)
        assertTrue(backend.server.log().any { it.startsWith("push history for device ") && it.endsWith("from 50") })

        // the type chip (after the row's padding and the period chip): trade notices only
        pick(activity, inbox, 2, "SelectTypeDialogFragment", 1)
        backend.waitUntil { feed(inbox)?.size == 2 }
        assertEquals(listOf("Куплено SBER × 10 по 301,50 ₽", "Продано GAZP × 5 по 170 ₽"), feed(inbox)!!.map { it.second })

        // the period chip: this week's
        pick(activity, inbox, 1, "SelectPeriodDialogFragment", 0)
        backend.waitUntil { feed(inbox)?.size == 1 }
        assertEquals(listOf("Заявка исполнена" to "Куплено SBER × 10 по 301,50 ₽"), feed(inbox))

        // the period chip's own dates: the calendar, from 45 to 15 days ago, leaves the trade of 40 days ago
        pick(activity, inbox, 1, "SelectPeriodDialogFragment", 2)
        val calendar = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<CalendarDataPickerFragment>().firstOrNull { it.view != null } }
        val days = calendar.requireView().findViewById<RecyclerView>(R.id.calendar_picker)!!
        tapDay(days, LocalDate.now().minusDays(45))
        tapDay(days, LocalDate.now().minusDays(15))
        calendar.requireView().findViewById<View>(R.id.confirmation_button)!!.performClick()
        backend.waitUntil { feed(inbox) == listOf("Заявка исполнена" to "Продано GAZP × 5 по 170 ₽") }

        // price alerts of one day picked in the calendar (one tap, then confirm): the two of 60 days ago, not those of 59 or 61
        pick(activity, inbox, 2, "SelectTypeDialogFragment", 0)
        pick(activity, inbox, 1, "SelectPeriodDialogFragment", 2)
        val oneDay = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<CalendarDataPickerFragment>().firstOrNull { it.view != null && it !== calendar } }
        tapDay(oneDay.requireView().findViewById(R.id.calendar_picker)!!, LocalDate.now().minusDays(60))
        oneDay.requireView().findViewById<View>(R.id.confirmation_button)!!.performClick()
        backend.waitUntil { feed(inbox)?.map { it.second }?.toSet() == setOf("Цена была 220 ₽", "Цена была 221 ₽") }

        // this week's price alerts: Сбербанк's, whose link opens its instrument's card with the server's price
        pick(activity, inbox, 1, "SelectPeriodDialogFragment", 0)
        backend.waitUntil { feed(inbox) == listOf("Сбербанк" to "Цена достигла 300 ₽") }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val rows = inbox.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        tap(rows, (rows.adapter as RequklerAdapter).getCellsInRange(0 until rows.adapter!!.itemCount).indexOfFirst { it is PriceChangeCell })
        val link = backend.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("brokerapp://market/DETAIL_INSTRUMENT/SBER_TQBR", link.dataString)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link)
        assertTrue(BackendLoginTest.waitFor(activity, { shown ->
            shown.contains("InstrumentDetailMainFragment") && BackendLoginTest.texts(activity).map { it.replace('\u00A0', ' ') }.containsAll(listOf("RU0009029540", "301,5 ₽"))
        }, 20_000))
    }
}
