package ru.melrano.sberinvestor.presentation

import availability.di.AvailabilityDiModule
import com.sun.net.httpserver.HttpServer
import inv.core.model.Environment
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The "service unavailable" screen (job A5), through the app's availability scope with only the config
 * server replaced by a local one: the server's notice shows while it reports the app unavailable, and
 * trying again once the server is back reports the app available.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class AvailabilityViewModelTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    @After
    fun stop() = server.stop(0)

    @Test
    fun theNoticeShowsUntilARetryFindsTheServiceBack() {
        var available = false
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path
            val body = when (exchange.requestURI.path) {
                "/availability" -> if (available) """{"app_availability":{"availability":true}}"""
                    else """{"app_availability":{"availability":false,"notification_text":"Технические работы"}}"""
                "/static-config" -> """{"domains":[{"name":"technical"}]}"""
                else -> null
            }
            val bytes = (body ?: "").toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty(Environment.HOST_PROPERTY, "127.0.0.1:${server.address.port}")
        System.setProperty(Environment.SCHEME_PROPERTY, "http")
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), AvailabilityDiModule).scope
        val viewModel = scope.get<AvailabilityViewModel>()

        viewModel.invalidateSettings()
        waitFor(viewModel) { viewModel.availability.value.isAvailable == false && viewModel.messages.value.isSuccess }
        assertEquals("Технические работы", viewModel.availability.value.text)

        available = true
        viewModel.invalidateSettings()
        waitFor(viewModel) { viewModel.availability.value.isAvailable == true && viewModel.messages.value.isSuccess }
    }

    private fun waitFor(viewModel: AvailabilityViewModel, done: () -> Boolean) {
        repeat(500) {
            // The retry keeps its spinner for at least 300 ms of the main looper's clock.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
        error("availability stayed ${viewModel.availability.value}, messages ${viewModel.messages.value}, requests $requests")
    }
}
