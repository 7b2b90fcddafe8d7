package inv.feature.help

import android.content.Intent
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
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * About the app (job O6) from the start on a saved session logged in with the PIN: the help tab's
 * app info row opens the about screen, which shows the app's version and the documents whose links
 * the static config's Help domain gives; a tapped PDF document goes to the device's viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class HelpAppAboutBackendTest {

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

    private fun rows(list: RecyclerView): List<View> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    /** The activities started since the last call, oldest first. */
    private fun started(activity: NavHostActivity): List<Intent> =
        generateSequence { Shadows.shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun theHelpTabsAboutScreenShowsTheVersionAndOpensALegalDocument() {
        val links = backend.server.state.data().getJSONObject("staticConfig").getJSONArray("domains").let { domains ->
            (0 until domains.length()).map { domains.getJSONObject(it) }.first { it.getString("name") == "Help" }.getJSONObject("config")
        }
        val version = GlobalContext.get().get<AppVersion>().name
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the help tab; its list's app info row (the list gets no height here, its adapter binds the rows)
        activity.binding.bottomNavigation.selectedItemId = R.id.helpGraph
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("HelpMainFragment") }, 10_000))
        val help = fragments(activity.supportFragmentManager).first { it.javaClass.simpleName == "HelpMainFragment" }
        val list = help.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        val appRow = backend.waitFor { rows(list).firstOrNull { it.findViewById<View>(R.id.subTitle) != null && it.findViewById<View>(R.id.icon) != null } }
        println("App row: " + texts(appRow))
        assertTrue(activity.getString(R.string.help_app_version, version) in texts(appRow))
        appRow.findViewById<View>(R.id.title)!!.performClick()

        // about the app: the version and the documents of the static config's Help links
        val about = backend.waitFor { fragments(activity.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "HelpAppAboutFragment" }?.view }
        ShadowLooper.idleMainLooper()
        println("About the app: " + texts(about))
        assertEquals(activity.getString(R.string.help_app_about_version, version), about.findViewById<TextView>(R.id.badge)!!.text.toString())
        val docs = rows(about.findViewById(R.id.list)!!)
        assertEquals(
            listOf(R.string.help_app_about_privacy_policy, R.string.help_app_about_agreement, R.string.help_app_about_docs, R.string.help_app_about_disclosure_information)
                .map { listOf(activity.getString(it)) },
            docs.map { texts(it) },
        )

        // the privacy policy (a PDF) is handed to the device's viewer
        started(activity)
        docs.first().performClick()
        ShadowLooper.idleMainLooper()
        val opened = started(activity).single { it.action == Intent.ACTION_VIEW }
        println("Opened: $opened")
        assertEquals(links.getString("linkToPolitical"), opened.dataString)
    }
}
