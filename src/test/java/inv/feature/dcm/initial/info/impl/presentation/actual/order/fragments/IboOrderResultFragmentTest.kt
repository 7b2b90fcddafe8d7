package inv.feature.dcm.initial.info.impl.presentation.actual.order.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ibo.source.IboDetailsApi
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails
import inv.convey.action.BackToRoot
import inv.convey.action.Batch
import inv.convey.action.SelectStack
import inv.convey.state.DialogNavState
import inv.convey.state.RootNavState
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.actual.BondRouter
import inv.feature.dcm.initial.info.impl.presentation.actual.bondDetailsApi
import inv.feature.dcm.initial.info.impl.presentation.actual.order.models.IboOrderState
import inv.feature.dcm.initial.info.impl.presentation.actual.order.screens.IboOrderResultScreen
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import unnamed.CommonUtils2

/**
 * An accepted bond placement order (job G6), on its result screen as the order creation opens it,
 * for a bond loaded through the placement feature with only the HTTP api replaced: the order's rows
 * show the bond's price, the coupon rate, the order date, the commission not yet known, the client
 * account and the total; back and the close button leave the placement for the market stack (101),
 * the to-portfolio button for the portfolio stack (100).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class IboOrderResultFragmentTest {

    @Test
    fun anAcceptedOrderShowsItsRowsAndItsButtonsLeaveTheScreen() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), DcmInitialInfoFeatureImpl).scope
        scope.declare(bondDetailsApi())
        val bond = runBlocking { scope.get<IboDetailsApi>().loadDetails("B1") }
        val order = IboOrderDetails(bond, 10, BigDecimal("15"), null, BigDecimal("10000"), "40R123", "Сбер 001Р", null,
            BigDecimal("10000"))

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get().apply { setTheme(R.style.AppTheme_Light) }
        controller.start().resume().visible()
        val router = BondRouter(RootNavState(DialogNavState(emptyList()), mutableMapOf(), 100))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, router).commitNow()
        val result = IboOrderResultFragment()
        result.arguments = bundleOf("convey_screen" to IboOrderResultScreen(order, IboOrderState.Success()))
        router.childFragmentManager.beginTransaction().add(R.id.composite_recycler, result).commitNow()
        ShadowLooper.idleMainLooper()

        val list = result.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        val rows = (1 until list.childCount).map { (list.getChildAt(it) as DesignTextInputBaseField).getValueText().toString() }
        assertEquals(listOf("2024-07-01", activity.getString(R.string.ibo_order_commission_unknown), "40R123"),
            listOf(rows[2], rows[3], rows[4]))
        assertEquals(6, rows.size)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf(Batch(listOf(BackToRoot, SelectStack(101)))), router.actions)

        // The to-portfolio button opens the portfolio stack (100), and the close button leaves as back does.
        router.actions.clear()
        // The buttons' throttled listeners take a click only once the clock is past 500 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        result.requireView().findViewById<View>(R.id.button_second)!!.performClick()
        result.requireView().findViewById<View>(R.id.button_first)!!.performClick()
        assertEquals(listOf(Batch(listOf(BackToRoot, SelectStack(100))), Batch(listOf(BackToRoot, SelectStack(101)))),
            router.actions)
    }

}
