package inv.feature.portfolio.main.composite.impl.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import portfolio.composite.PortfolioCompositeRepository
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The portfolio's primary screen (job C1) against the stand-in server, from the launcher with the
 * coordinator's portfolioComposite switch on and a PIN login: the pages are the server's agreements, the
 * first current; after the user turns to the second, the next load asks to start from it (the portfolio's
 * user cache keeps the last opened account) and the server makes it current.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioCompositePrimaryViewModelTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::fragments)

    @Test
    fun showsTheAccountsAndStartsTheNextLoadFromTheLastOpenedOne() {
        backend.server.state.`object`("coordinator").getJSONArray("domains").put(JSONObject().put("name", "Portfolio").put("config", JSONObject())
            .put("featureToggles", JSONArray().put(JSONObject().put("name", "portfolioComposite").put("isActive", true).put("options", JSONObject()))))
        val activity = backend.logInWithPin() as FragmentActivity
        backend.click(activity, R.id.only_pin_button)
        val primary = backend.waitFor {
            activity.supportFragmentManager.fragments.flatMap(::fragments).filterIsInstance<PortfolioCompositePrimaryFragment>().firstOrNull()
        }
        val viewModel = primary.viewModel
        backend.waitUntil { viewModel.items.value.size == 2 && viewModel.uiState.value == ViewState.Content }
        val numbers = { items: List<PortfolioItem> -> items.map { (it as PortfolioItem.AgreementPortfolioItem).number to it.isCurrent } }
        assertEquals(listOf("4100001" to true, "4100002" to false), numbers(viewModel.items.value))

        // The user turns the header's pager to the IIS; the next load starts from it.
        activity.findViewById<ViewPager2>(R.id.portfolio_header_view_pager)!!.currentItem = 1
        backend.waitUntil { (viewModel.selectedItem as? PortfolioItem.AgreementPortfolioItem)?.number == "4100002" }
        val loaded = mutableListOf<List<PortfolioItem>>()
        CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope.get<PortfolioCompositeRepository>()
            .portfolioItems().onEach { loaded += it }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        viewModel.loadInitialData()
        backend.waitUntil { loaded.size == 2 }
        assertEquals(listOf("4100001" to false, "4100002" to true), numbers(loaded.last()))
    }
}
