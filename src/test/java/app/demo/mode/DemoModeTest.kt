package app.demo.mode

import androidx.startup.InitializationProvider
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.network.NetResult
import inv.network.api.WebServiceExecutor
import inv.network.di.NetworkLibraryApi
import inv.network.entity.currency.CurrencyType
import inv.network.request.ExrateRequest
import java.math.BigDecimal
import java.security.Security
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sberinvestor.FakeAndroidKeyStore
import unnamed.CommonUtils2

/**
 * Trying the app in demo mode (the login screen's demo button): once demo mode is on, the web
 * service answers from the bundled demo data instead of the server, which has no answer here.
 */
@RunWith(RobolectricTestRunner::class)
class DemoModeTest {

    @Test
    fun demoModeAnswersFromTheBundledDataInsteadOfTheServer() = runBlocking {
        Security.addProvider(FakeAndroidKeyStore())
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val koin = GlobalContext.get()
        val executor = CommonUtils2.getOrCreateScope(koin, NetworkLibraryApi).scope.get<WebServiceExecutor>()
        val request = ExrateRequest(targetCurrency = CurrencyType.GBP.name)
        assertFalse(executor.getExrate(request) is NetResult.Success)

        CommonUtils2.getOrCreateScope(koin, AuthMainFeatureModule).scope.get<DemoModeToggle>().enableDemoMode()

        val rates = (executor.getExrate(request) as NetResult.Success).data
        assertEquals(BigDecimal(100.6364), rates.single().value)
    }
}
