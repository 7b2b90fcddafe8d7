package inv.feature.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.version.AppVersion
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * The profile's about the app (job O6) from the start on a saved session logged in with the PIN:
 * the link brokerapp://profile/aboutapp opens it with the app's version and its documents, and a
 * tapped PDF document goes to the device's viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProfileAppInfoBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activities started since the last call, oldest first. */
    private fun started(activity: NavHostActivity): List<Intent> =
        generateSequence { Shadows.shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun theProfilesAboutLinkShowsTheVersionAndOpensALegalDocument() {
        val version = GlobalContext.get().get<AppVersion>().name
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the link reaches the running activity (singleTask) as a new intent
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("brokerapp://profile/aboutapp"))
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ClassParameter.from(Intent::class.java, link))
        val about = backend.waitFor { fragments(activity.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "ProfileAppInfoFragment" }?.view }
        println("Profile's about the app: " + texts(about))
        assertEquals(activity.getString(R.string.profile_app_version, version), about.findViewById<TextView>(R.id.version)!!.text.toString())

        // the list laid out, so that its rows know their items
        val list = about.findViewById<RecyclerView>(R.id.list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val privacy = (0 until list.childCount).map { list.getChildAt(it) }
            .single { texts(it) == listOf(activity.getString(R.string.profile_app_privacy_policy)) }
        started(activity)
        privacy.performClick()
        val opened = started(activity).single { it.action == Intent.ACTION_VIEW }
        println("Opened: $opened")
        assertTrue(opened.dataString!!.endsWith("/pol_conf_mobileapp.pdf"))
    }
}
