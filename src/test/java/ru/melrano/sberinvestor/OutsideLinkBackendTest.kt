package ru.melrano.sberinvestor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.singletons.DrariRioItemViewState
import inv.coreui.adapter.BaseAdapter
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R

/**
 * A link from outside the app (job A2) against the stand-in server: the manifest hands the app's
 * scheme and its https app links to the launcher activity. SBER's card app link starts the app
 * before the login, waits for the PIN login and then opens the card with the server's name and
 * price; a custom scheme link handed to the running app lists the server's bond placements.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class OutsideLinkBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    /** The link as a browser or another app sends it, resolved by the package manager as the system does. */
    private fun view(link: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val activity = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        assertEquals(link, NavHostActivity::class.java.name, activity?.name)
        return intent.setClassName(app, activity!!.name)
    }

    /** Waits until the screen [fragment] shows [texts]; tells what shows when it doesn't. */
    private fun shows(activity: Activity, fragment: String, texts: List<String>) {
        val shown = BackendLoginTest.waitFor(activity, { it.contains(fragment) && BackendLoginTest.texts(activity).containsAll(texts) }, 20_000)
        assertTrue("${BackendLoginTest.screens(activity)} ${BackendLoginTest.texts(activity)}", shown)
    }

    @Test
    fun aLinkFromOutsideOpensItsScreenAfterTheLoginOrAtOnce() {
        val activity = backend.logInWithPin(view("https://broker.example/app/asset?main_type=stock_and_dr&ticker=SBER&classcode=TQBR"))
        backend.click(activity, R.id.only_pin_button)
        shows(activity, "InstrumentDetailMainFragment", listOf("Сбербанк", "301,5 ₽"))

        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, view("brokerapp://dcmIbo/instrumentList"))
        ShadowLooper.idleMainLooper()
        // The placements' list: the rows that the server's two placements give.
        val bonds = backend.waitFor {
            val list = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.javaClass.simpleName == "DrariRioFragment" }?.view?.findViewById<RecyclerView>(R.id.recyclerview)
            @Suppress("UNCHECKED_CAST")
            (list?.adapter as? BaseAdapter<Any>)?.items?.filterIsInstance<DrariRioItemViewState>()?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Сбер 001Р-05", "Газпром 002Р-07"), bonds.map { it.bondTitle })
    }
}
