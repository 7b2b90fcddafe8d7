package inv.feature.depositorytransfers

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import inv.feature.depositorytransfers.impl.presentation.main.TransfersMainFragment
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest

/** H4: the program's link for depository transfers opens the transfers screen, and it shows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class DepositoryTransfersDeeplinkTest {

    private fun shown(manager: FragmentManager): List<Fragment> =
        manager.fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager) }

    @Test
    fun theLinkOpensTheTransfersScreen() {
        LauncherStartTest.startOnline()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("brokerapp://depositorytransfers"))
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java), launch).setup().get()
        ShadowLooper.idleMainLooper()

        val fragment = shown(activity.supportFragmentManager).filterIsInstance<TransfersMainFragment>().single()
        assertNotNull(fragment.view?.parent)
    }
}
