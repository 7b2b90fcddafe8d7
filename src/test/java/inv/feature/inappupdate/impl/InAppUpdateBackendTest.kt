package inv.feature.inappupdate.impl

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.instrument.main.presentation.InstrumentDetailMainViewModelTest.Companion.openLink
import java.io.File
import java.util.zip.ZipInputStream
import org.json.JSONObject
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

/**
 * Updating the app (job A4) against the stand-in server, from the start on a saved session logged
 * in with the PIN: the static config names 2.8.0 the latest and the recommended version (the
 * installed one is 2.7.1) and gives its release notes and the CDN link of its package. After the
 * login the app offers it by itself with the update sheet; the help tab's app info row offers it too; its sheet shows the notes, and its button (no store app on the device) downloads the
 * package from the server and hands the file to the installer. The forced update's screen (its
 * link, with the reason APP_BLOCKED) downloads it again with its button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InAppUpdateBackendTest {

    private val backend = PinBackend { server ->
        // the process name that a device gives the app (Robolectric leaves it null), by which
        // WorkManager runs work in the app's own process
        RuntimeEnvironment.getApplication().applicationInfo.let { it.processName = it.packageName }
        server.state.`object`("staticConfig").getJSONArray("domains")
            .put(JSONObject("""{"name": "technical", "featureToggles": [{"name": "inAppUpdate", "enabled": true}],
                "config": {"actAppVersion": "2.8.0", "infoAppVersion": "2.8.0"}}"""))
            .put(JSONObject("""{"name": "Platform", "config": {}, "featureToggles": [
                {"name": "updateFromCdn", "enabled": true, "options": {"updateUrl": "http://${server.host()}/update/2.8.0.apk"}},
                {"name": "updateFromCdnWithStores", "enabled": true, "options": {"title": "Версия 2.8.0", "text": "Что нового: заявки на облигации"}}]}"""))
    }

    @After
    fun stop() = backend.stop()

    private fun shown(manager: FragmentManager, name: String): Fragment? = manager.fragments
        .filter { it.isResumed }
        .firstNotNullOfOrNull { if (it.javaClass.simpleName == name) it else shown(it.childFragmentManager, name) }

    private fun sheet(activity: NavHostActivity): View? =
        (shown(activity.supportFragmentManager, "InAppUpdateInfoFragment") as DialogFragment?)?.dialog?.window?.decorView

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list's rows, bound by its adapter (the list gets no height here). */
    private fun rows(list: RecyclerView): List<View> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    /**
     * The version that the package handed to the installer names (its one entry), read from the
     * app's files where its content link (the file provider's "files" root) points.
     */
    private fun installed(activity: Activity): String {
        val intent = backend.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_INSTALL_PACKAGE } }
        assertEquals("inv.feature.inappupdate.impl.fileProvider", intent.data!!.authority)
        val file = File(activity.filesDir, intent.data!!.path!!.removePrefix("/files/"))
        return ZipInputStream(file.inputStream()).use { zip ->
            assertEquals("version", zip.nextEntry!!.name)
            String(zip.readBytes())
        }
    }

    @Test
    fun theLatestVersionShowsItsNotesAndItsPackageGoesToTheInstaller() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // after the login the app offers the recommended version on its own: the update sheet, closed for later
        val offer = backend.waitFor { sheet(activity) }
        assertTrue(texts(offer).toString(), texts(offer).containsAll(listOf("Версия 2.8.0", "Что нового: заявки на облигации")))
        offer.findViewById<View>(R.id.dismiss_button)!!.performClick()

        // the help tab's app info row offers the server's latest version
        activity.binding.bottomNavigation.selectedItemId = R.id.helpGraph
        val help = backend.waitFor { shown(activity.supportFragmentManager, "HelpMainFragment")?.view }
        val list = help.findViewById<RecyclerView>(R.id.recycler)!!
        val update = backend.waitFor { rows(list).firstNotNullOfOrNull { it.findViewById<TextView>(R.id.subTitle)?.takeIf { it.isVisible } } }
        assertEquals(activity.getString(R.string.help_inapp_update_text), update.text.toString())
        update.performClick()

        // the update sheet: the release notes that the config gives; its button (no store app on the
        // device) downloads the package from the server, which goes to the installer
        val sheet = backend.waitFor { sheet(activity) }
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("Версия 2.8.0", "Что нового: заявки на облигации")))
        sheet.findViewById<View>(R.id.refresh_button)!!.performClick()
        assertEquals("2.8.0", installed(activity))
        assertEquals(listOf("update download 2.8.0"), backend.server.log().filter { it.startsWith("update download") })

        // the forced update's screen (its link) downloads it with its button too
        openLink(activity, "brokerapp://inappupdate/blocked?reason=APP_BLOCKED")
        val blocked = backend.waitFor { shown(activity.supportFragmentManager, "InAppUpdateBlockedFragment")?.view }
        assertTrue(texts(blocked).toString(), texts(blocked).contains(activity.getString(R.string.blocked_app_subtitle_cdn)))
        blocked.findViewById<View>(R.id.refresh_button)!!.performClick()
        assertEquals("2.8.0", installed(activity))
        assertEquals(2, backend.server.log().count { it.startsWith("update download") })
    }
}
