/*
 * Turns the app's launch intent into a view intent carrying the depository transfers link, logs in
 * with the PIN through PinBackend, and waits until the transfers screen is among the fragments
 * shown. The shown helper walks the fragment tree depth first but descends only into visible
 * fragments, so a screen inside a hidden host is never counted. The backend is stopped after each
 * test.
 */
package inv.feature.depositorytransfers

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.depositorytransfers.impl.presentation.main.TransfersMainFragment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest

/** H4: the program's link for depository transfers, started before the login, opens the transfers screen after it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class DepositoryTransfersDeeplinkTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own backend.
     */
    private val backend = PinBackend()

    /**
     * Runs after the test whether it passed or failed.
     */
    @After
    fun stop() = backend.stop()

    private fun shown(manager: FragmentManager): List<Fragment> =
        manager.fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager) }

    @Test
    fun theLinkOpensTheTransfersScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The link goes in as the data of an ACTION_VIEW intent on the launcher activity, so it
        // arrives before any login has happened.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("brokerapp://depositorytransfers"))
        val activity = backend.logInWithPin(launch) as FragmentActivity
        backend.click(activity, R.id.only_pin_button)

        // singleOrNull gives null while no transfers screen, or more than one, is visible, and
        // waitFor keeps polling past that.
        val fragment = backend.waitFor { shown(activity.supportFragmentManager).filterIsInstance<TransfersMainFragment>().singleOrNull() }
        // A parent shows the screen's view was attached to the hierarchy, not only created.
        assertNotNull(fragment.view?.parent)
    }
}
