package inv.feature.ipo.info.impl.domain

import androidx.startup.InitializationProvider
import inv.util.format.Money
import ipo.IpoFeatureApi
import ipo.api.IpoListNetworkFacade
import ipo.model.IpoListModel
import ipo.order.IpoOrderPageSource
import java.lang.reflect.Proxy
import java.security.Security
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sberinvestor.FakeAndroidKeyStore
import unnamed.CommonUtils2

/**
 * Browsing the IPO and SPO offerings (job G1): the offerings that the IPO service lists are split
 * into the IPO tab and the SPO tab, those without a registration end are left out, and the second
 * tab is served from the cached list.
 */
@RunWith(RobolectricTestRunner::class)
class IpoListTabInteractorImplTest {

    @Test
    fun splitsTheListedOfferingsIntoTheIpoAndSpoTabsFromOneRequest() = runBlocking {
        Security.addProvider(FakeAndroidKeyStore())
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), IpoFeatureApi).scope
        var requests = 0
        val offerings = listOf(offering("1", "IPO", "2026-12-20"), offering("2", "SPO", "2026-12-21"),
            offering("3", "IPO", ""), offering("4", "BOND", "2026-12-22"), offering("5", "IPO", "2026-12-23"))
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IpoListNetworkFacade::class.java)) { _, method, _ ->
            check(method.name == "getIpoList"); requests++; offerings
        } as IpoListNetworkFacade)
        val tabs = scope.get<IpoOrderPageSource>()

        assertEquals(listOf("1", "5"), tabs.getOrdersPage(7, false, 1).map { it.id })
        assertEquals(listOf("2"), tabs.getOrdersPage(7, false, 2).map { it.id })
        assertEquals(1, requests)
    }

    private fun offering(id: String, type: String, endRegistration: String) =
        IpoListModel(id, type, false, "Эмитент $id", Money(), endRegistration, null, false)
}
