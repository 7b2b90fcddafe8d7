package ru.melrano.sberinvestor.presentation

import android.app.Activity
import android.widget.TextView
import inv.design.view.button.DesignLoadingButton
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
 * "Service unavailable" (job A5) from the start: while the server's availability says unavailable,
 * the launcher hands over to the unavailable screen with the server's notice under the app's title;
 * once the server is back, the screen's retry takes the user on to the login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class UnavailableBackendTest {

    private val backend = PinBackend { server ->
        server.state.`object`("availability").getJSONObject("app_availability")
            .put("availability", false).put("notification_text", NOTICE)
    }

    @After
    fun stop() = backend.stop()

    /** Waits until the app starts the activity of this class; returns its intent. */
    private fun started(activity: Class<*>) = backend.waitFor {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == activity.name }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView?>(id)?.text?.toString()

    @Test
    fun theNoticeShowsUntilARetryFindsTheServiceBack() {
        val launcher = backend.launch()
        val unavailable = backend.launch(started(UnavailableActivity::class.java))
        assertTrue("the launcher leaves", launcher.isFinishing)
        backend.waitUntil { text(unavailable, R.id.text_message) == NOTICE }
        println("Unavailable screen: " + BackendLoginTest.texts(unavailable))
        assertEquals(unavailable.getString(R.string.app_unavailable_title_2), text(unavailable, R.id.text_title))

        synchronized(backend.server.state) {
            backend.server.state.`object`("availability").getJSONObject("app_availability").put("availability", true)
        }
        val tryAgain = unavailable.findViewById<DesignLoadingButton>(R.id.try_again_button)!!
        backend.waitUntil { tryAgain.button.isEnabled }
        tryAgain.button.performClick()

        val host = backend.launch(started(NavHostActivity::class.java))
        assertTrue("the unavailable screen leaves", unavailable.isFinishing)
        backend.waitUntil { "LoginFragment" in backend.fragments(host) }
    }

    private companion object {
        const val NOTICE = "Технические работы до 06:00"
    }
}
