/*
 * Checks the forecast repository from the feature's scope against a proxy ForecastApi. The proxy
 * parses the isin from its first argument's string form. It answers every target-prices call with
 * a consensus price of 310, a consensus call for RU0001 with 290, and any other consensus call
 * with a 404. The steps depend on their order: the consensus fetch fills the cache, the
 * target-prices fetch changes the cached value, and the 404 has to surface as
 * ForecastNotFoundException.
 */
package inv.feature.infoservice.forecast.impl.data

import androidx.startup.InitializationProvider
import forecast.api.ForecastApi
import inv.feature.infoservice.forecast.api.domain.ForecastNotFoundException
import inv.feature.infoservice.forecast.impl.data.model.ConsensusForecastResponse
import inv.feature.infoservice.forecast.impl.data.model.TargetPricesForecastResponse
import inv.feature.infoservice.forecast.impl.data.model.ValueDto
import inv.feature.infoservice.forecast.impl.di.ForecastFeatureImpl
import java.lang.reflect.Proxy
import java.security.Security
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ForecastRepository
import retrofit2.Response
import ru.melrano.sberinvestor.FakeAndroidKeyStore
import unnamed.CommonUtils2

/**
 * The analysts' forecast (job E8), through the forecast feature's scope with only the HTTP api
 * replaced: a consensus forecast is kept in the cache, a later target-prices forecast carries its
 * consensus price into it, and a forecast the service doesn't have is "not found".
 */
@RunWith(RobolectricTestRunner::class)
class ForecastRepositoryImplTest {

    @Test
    fun aTargetPricesForecastUpdatesTheCachedConsensusPrice(): Unit = runBlocking {
        Security.addProvider(FakeAndroidKeyStore())
        val app = RuntimeEnvironment.getApplication()
        // Creates the androidx startup InitializationProvider under its usual authority, which
        // runs the app's declared initializers before the feature scope is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), ForecastFeatureImpl).scope
        // The isin is the text between "isin=" and the next ")": for an argument printing as
        // Request(isin=RU0001) it yields RU0001. Without "isin=", the string is used from its
        // start.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ForecastApi::class.java)) { _, method, args ->
            val isin = args[0].toString().substringAfter("isin=").substringBefore(")")
            when {
                // Checked first, so target prices answer any isin; the body is returned as is,
                // while consensus calls are wrapped in a Response.
                method.name == "fetchTargetPricesForecast" -> TargetPricesForecastResponse(isin, "SBER", "Прогнозы", null,
                    TargetPricesForecastResponse.ForecastPriceWidgetDto("Цена", null, listOf(price("consensusPrice", "Консенсус", "310"))), null, null)
                isin == "RU0001" -> Response.success(ConsensusForecastResponse(isin, "SBER",
                    ConsensusForecastResponse.ConsensusForecastDto("Консенсус-прогноз", 5, listOf(price("consensusPrice", "Целевая цена", "290")))))
                else -> Response.error<ConsensusForecastResponse>(404, "".toResponseBody())
            }
        } as ForecastApi)
        val repository = scope.get<ForecastRepository>()

        assertEquals("290", repository.getConsensusForecast("RU0001").price?.value)
        repository.getTargetPricesForecast("RU0001")
        val cached = repository.getCachedConsensusForecast("RU0001")?.price
        // The title stays the cached consensus's "Целевая цена", while the value becomes the 310
        // from the target-prices forecast.
        assertEquals("Целевая цена" to "310", cached?.title to cached?.value)
        // RU0002 gets the 404. The inner runBlocking is there because assertThrows takes a plain,
        // non-suspend lambda.
        assertThrows(ForecastNotFoundException::class.java) { runBlocking { repository.getConsensusForecast("RU0002") } }
    }

    /**
     * Only systemName, title and value vary; the change and currency are fixed for every price.
     */
    private fun price(systemName: String, title: String, value: String) = ValueDto(systemName, title, value, "+7%", "RUB")
}
