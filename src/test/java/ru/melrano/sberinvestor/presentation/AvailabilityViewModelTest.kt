package ru.melrano.sberinvestor.presentation

import android.content.Intent
import backend.BackendServer
import inv.core.model.Environment
import inv.design.view.button.DesignLoadingButton
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.melrano.sberinvestor.UnavailableActivity

/**
 * The "service unavailable" screen (job A5) against the stand-in server: the app starts while the
 * server's availability file says unavailable, the launcher hands over to the unavailable screen
 * with the file's notice, and once the server is back, trying again brings the app on to the login
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class AvailabilityViewModelTest {

    private var server: BackendServer? = null

    @After
    fun stop() {
        server?.stop()
        System.clearProperty(Environment.HOST_PROPERTY)
        System.clearProperty(Environment.SCHEME_PROPERTY)
    }

    @Test
    fun theNoticeShowsUntilARetryFindsTheServiceBack() {
        val server = BackendLoginTest.startServer().also { server = it }
        val appAvailability = server.state.`object`("availability").getJSONObject("app_availability")
        synchronized(server.state) {
            appAvailability.put("availability", false).put("notification_text", "Технические работы")
        }

        val launcher = BackendLoginTest.startApp().get()
        val started = waitForStarted(UnavailableActivity::class.java.name)
        assertTrue("the launcher leaves", launcher.isFinishing)
        val unavailable = Robolectric.buildActivity(UnavailableActivity::class.java, started).setup().get()
        assertTrue("the notice shows", BackendLoginTest.waitFor(unavailable, {
            BackendLoginTest.texts(unavailable).contains("Технические работы")
        }, 20_000))
        assertTrue(BackendLoginTest.screens(unavailable).contains("UnavailableFragment"))

        synchronized(server.state) {
            appAvailability.put("availability", true).remove("notification_text")
        }
        val tryAgain = unavailable.window.decorView.findViewById<DesignLoadingButton?>(R.id.try_again_button)!!
        assertTrue(BackendLoginTest.waitFor(unavailable, { tryAgain.button.isEnabled }, 20_000))
        tryAgain.button.performClick()

        val next = waitForStarted(NavHostActivity::class.java.name)
        assertTrue("the unavailable screen leaves", unavailable.isFinishing)
        val host = Robolectric.buildActivity(NavHostActivity::class.java, next).setup().get()
        assertTrue("the login screen shows", BackendLoginTest.waitFor(host, { it.contains("LoginFragment") }, 20_000))
    }

    /** Idles the main looper until the app starts the activity of this class; returns its intent. */
    private fun waitForStarted(className: String): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            val intent = app.nextStartedActivity
            if (intent != null && intent.component?.className == className) return intent
            Thread.sleep(50)
        }
        error("$className was not started; server log ${server?.log()}")
    }
}
