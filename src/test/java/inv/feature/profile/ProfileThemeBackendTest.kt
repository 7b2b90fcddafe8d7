/*
 * Logs in with the PIN against the PinBackend server, opens the profile tab, finds the theme row
 * by binding each of the list's rows through its adapter, taps it and picks the dark choice on the
 * theme screen. The test then checks the checked radio and AppCompat's default night mode. Finally
 * it resets that mode and runs the start-up initializer to show that the choice is read back. The
 * night mode is static, process-wide state, which is why the teardown restores it.
 */
package inv.feature.profile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.profile.impl.presentation.fragment.ProfileThemeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.melrano.sberinvestor.startup.AppCompatDelegateInitializer
import ru.pellalor.nova.components.editable.CheckableFieldGroup

/**
 * The app's theme (job O4) from the start on a saved session logged in with the PIN: the profile
 * tab's theme row opens the theme screen, whose dark choice switches AppCompat's night mode and is
 * kept in the `theme` preferences, so that the next start's AppCompatDelegateInitializer applies it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProfileThemeBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() {
        backend.stop()
        // The default night mode outlives this test, so it is set back to follow-system; otherwise
        // later tests in the same process would start dark.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Depth-first walk: each fragment is followed by its child fragments, so fragments nested in
     * navigation hosts are found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Gathers the text of every TextView under the view in child order; views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDarkThemeChosenInTheProfileIsAppliedAndKept() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the profile tab; its list's theme row, bound by the list's adapter (the list gets no height here)
        activity.binding.bottomNavigation.selectedItemId = R.id.profileGraph
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("ProfileFragment") }, 10_000))
        // Takes the first fragment in tree order whose simple name is exactly this; first() throws
        // if none matches.
        val profile = fragments(activity.supportFragmentManager).first { it.javaClass.simpleName == "ProfileFragment" }
        val list = profile.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each position gets a freshly created and bound holder, so every row is built even though
        // the list is never laid out; first() throws if no row carries the theme title.
        val row = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }.first { activity.getString(R.string.profile_theme_title) in texts(it) }
        println("Theme row: " + texts(row))
        // Before any choice, the row's subtitle is the automatic-theme one.
        assertTrue(activity.getString(R.string.profile_theme_subtitle_auto) in texts(row))
        row.performClick()

        val theme = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<ProfileThemeFragment>().firstOrNull()?.view }
        println("Theme screen: " + texts(theme))
        theme.findViewById<View>(R.id.radio_theme_dark)!!.performClick()
        // Runs the work the click posted to the main looper before anything is asserted.
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.radio_theme_dark, theme.findViewById<CheckableFieldGroup>(R.id.checkable_group)!!.checkedFieldId)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        println("theme preferences: " + activity.getSharedPreferences("theme", Context.MODE_PRIVATE).all)
        // the next start reads the kept choice
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // The mode was reset just above, so MODE_NIGHT_YES can only come from the initializer
        // reading the kept choice.
        AppCompatDelegateInitializer().create(activity.applicationContext)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
