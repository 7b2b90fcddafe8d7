/*
 * Checks that a composite account page renders the server's sections and routes a button tap.
 * showPage parses raw section JSON into a CompositeResponse with the composite library's Moshi. It
 * then puts a proxy PortfolioApi into the composite feature's scope, which returns that response
 * for loadScreenByType and fails on any other call. Next it hosts PortfolioItemContentPageFragment
 * for brokerage account 40R-1 in a bare activity and idles the main looper until a button row
 * appears. The test reads the rendered texts, lets the primary view model select the account, taps
 * the first button and reads the started activity.
 */
package inv.feature.portfolio.main.composite.impl.presentation.fragment.content

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.composite.di.AccountDetailsViewModelType
import com.google.android.flexbox.FlexboxLayout
import com.squareup.moshi.Moshi
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.PortfolioCompositePrimaryViewModel
import inv.library.composite.di.CompositeLibraryImpl
import inv.library.composite.model.CompositeResponse
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import portfolio.api2.PortfolioApi
import ru.melrano.investor.R
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The portfolio tab's page of one account (job C2), through the composite feature's scope with only the
 * HTTP api replaced: the page shows the server's sections through the portfolio plugin's renderers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioItemContentViewModelTest {

    @Test
    fun theButtonsShowTheirTitlesAndATapOpensTheAccountsOperations() {
        // The simple item has id 2 and the buttons section id 1; the first button's link leaves
        // agreementNumber blank.
        val (activity, recycler) = showPage(
            """{"id":2,"type":"portfolio.simpleItem","container":{"type":"plain"},"content":{"analyticsName":"Settings",
            "text":"Настройки портфеля","link":"sberinvestor://portfolioSettings","icon":"ds_ic_24_settings"}}""",
            """{"id":1,"type":"portfolio.buttons","container":{"type":"plain"},"content":{"buttons":[
            {"id":"ops","title":"Операции","icon":"ds_ic_24_list","link":"sberinvestor://accountsOperationsDialog?agreementNumber=&tab=1"},
            {"title":"Пополнить","icon":"DS_IC_24_PLUS","link":"sberinvestor://operation/deposit"}]}}""")
        // Only the rows the RecyclerView has laid out as children are checked.
        val shown = (0 until recycler.childCount).map { recycler.getChildAt(it) }
        // The simple item above the buttons shows its text.
        assertEquals("Настройки портфеля", shown.filterIsInstance<DesignSimpleTextField>().single().titleView.text.toString())
        // The buttons section renders as one FlexboxLayout whose children are the buttons,
        // expected in JSON order.
        val buttons = shown.filterIsInstance<FlexboxLayout>().single()
        val views = (0 until buttons.childCount).map { buttons.getChildAt(it) }
        // requireViewById throws if a button lacks R.id.button_title.
        assertEquals(listOf("Операции", "Пополнить"), views.map { it.requireViewById<TextView>(R.id.button_title).text.toString() })

        // The primary screen's pager turns to this account, and the blank agreement number is filled with its number.
        val page = PortfolioItem.AgreementPortfolioItem(PortfolioItemType.BROKERAGE, false, "40R-1")
        // The primary view model comes from the same feature scope; setting its items to this one
        // page and calling onPageChanged(0) selects it.
        CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
            .get<PortfolioCompositePrimaryViewModel>().apply { itemsFlow.value = listOf(page) }.onPageChanged(0)
        // Taps Операции, whose link carries agreementNumber=&tab=1.
        views[0].performClick()
        // Runs the work the click posted to the main looper before the started activity is read.
        ShadowLooper.idleMainLooper()
        // The blank parameter now holds the page's number: agreementNumber=&tab=1 becomes
        // agreementNumber=40R-1&tab=1. If no activity was started, the null makes the assertion
        // fail.
        assertEquals("sberinvestor://accountsOperationsDialog?agreementNumber=40R-1&tab=1", shadowOf(activity).nextStartedActivity?.data?.toString())
    }

    /** Shows the page of brokerage account 40R-1, whose screen holds the given sections. */
    private fun showPage(vararg sections: String): Pair<FragmentActivity, RecyclerView> {
        // Starts the app and its Koin context, which both scopes below come from.
        LauncherStartTest.startOnline()
        val composite = CommonUtils2.getOrCreateScope(GlobalContext.get(), CompositeLibraryImpl).scope
        // The Moshi instance registered under the AccountDetailsViewModelType qualifier parses the
        // screen; a null result from fromJson throws at the !!.
        val response = composite.get<Moshi>(TypeQualifier(AccountDetailsViewModelType::class)).adapter(CompositeResponse::class.java)
            .fromJson("""{"screenData":{"type":"BROKERAGE"},"sections":[${sections.joinToString()}]}""")!!
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
        // Replaces only PortfolioApi in the feature scope. loadScreenByType must be asked for
        // "brokerage" and gets the parsed response; any other method fails the test through error.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PortfolioApi::class.java)) { _, method, args ->
            when (method.name) {
                "loadScreenByType" -> response.also { assertEquals("brokerage", args[0]) }
                else -> error("unexpected call ${method.name}")
            }
        } as PortfolioApi)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // The theme is set before the fragment is added, so the page's views inflate with
        // AppTheme_Light.
        val activity = controller.get().apply { setTheme(R.style.AppTheme_Light) }
        controller.start().resume().visible()
        val fragment = PortfolioItemContentPageFragment().apply {
            // The page reads its account, brokerage 40R-1, from this argument.
            arguments = bundleOf("arg_portfolio_item_static_data" to PortfolioItem.AgreementPortfolioItem(PortfolioItemType.BROKERAGE, false, "40R-1"))
        }
        // commitNow adds the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recycler = fragment.requireView().requireViewById<RecyclerView>(R.id.composite_recycler)
        // The page loads asynchronously. The loop allows it 30 seconds and then returns anyway, so
        // a missing page shows up as failed assertions.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            // Each round delivers the UI work posted so far, and the 20 ms sleep lets background
            // loading move on.
            ShadowLooper.idleMainLooper()
            if ((0 until recycler.childCount).any { recycler.getChildAt(it) is FlexboxLayout }) break
            Thread.sleep(20)
        }
        return activity to recycler
    }
}
