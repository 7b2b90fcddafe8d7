package inv.feature.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.profile.impl.presentation.dialog.TypeChatPushDialog
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment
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
import ru.pellalor.nova.components.editable.DesignCheckableField

/**
 * The push settings (job L2) from the start on a saved session logged in with the PIN: the profile
 * tab's notifications row opens the screen, whose switches show what the server keeps for the
 * client (data.json: pushSettings); turning the trading switch off reaches the server, and the
 * reopened screen reads the kept value back; turned on, chat pushes open the push type sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class NotificationsSettingsBackendTest {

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

    /** Opens the screen from the profile list's notifications row and waits for both blocks' data. */
    private fun open(activity: NavHostActivity): View {
        val profile = backend.waitFor { fragments(activity.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "ProfileFragment" && it.isResumed } }
        val list = profile.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }.first { activity.getString(R.string.profile_notifications) in texts(it) }.performClick()
        // the screen shows its data no sooner than a second after it asks (MinimumDelayGuard)
        return backend.waitFor {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            fragments(activity.supportFragmentManager).filterIsInstance<NotificationsFragment>().firstOrNull()?.view
                ?.takeIf { it.findViewById<View>(R.id.operation_data)!!.visibility == View.VISIBLE && it.findViewById<View>(R.id.chat_data)!!.visibility == View.VISIBLE }
        }
    }

    private fun View.checked(id: Int) = findViewById<DesignCheckableField>(id)!!.isChecked

    @Test
    fun theSwitchesShowAndChangeWhatTheServerKeeps() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))
        activity.binding.bottomNavigation.selectedItemId = R.id.profileGraph

        var screen = open(activity)
        println("Notifications screen: " + texts(screen))
        assertEquals(listOf(true, true, false), listOf(R.id.trade_ops_push, R.id.briri_tia_ops_push, R.id.chat_check).map { screen.checked(it) })
        assertEquals(listOf(R.string.nf_type_option_trading, R.string.briritia_title_transfer, R.string.notification_chat).map(activity::getString),
            listOf(R.id.trade_ops_push, R.id.briri_tia_ops_push, R.id.chat_check).map { screen.findViewById<DesignCheckableField>(it)!!.titleText.toString() })

        screen.findViewById<DesignCheckableField>(R.id.trade_ops_push)!!.performClick()
        val settings = backend.server.state.`object`("pushSettings")
        backend.waitUntil { !settings.getBoolean("trading") }
        println("server's push settings: $settings")

        activity.onBackPressedDispatcher.onBackPressed()
        screen = open(activity)
        assertEquals(listOf(false, true, false), listOf(R.id.trade_ops_push, R.id.briri_tia_ops_push, R.id.chat_check).map { screen.checked(it) })

        // with chat pushes on, the chat push type row opens its sheet, whose apply button is labelled
        screen.findViewById<DesignCheckableField>(R.id.chat_check)!!.performClick()
        backend.waitUntil { settings.getBoolean("chat") }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.findViewById<View>(R.id.block_type_chat_push)!!.performClick()
        val sheet = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<TypeChatPushDialog>().firstOrNull()?.dialog?.window?.decorView }
        assertEquals(activity.getString(R.string.profile_chat_push_apply), sheet.findViewById<TextView>(R.id.apply_button)!!.text.toString())
    }
}
