package inv.feature.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import chat.model2.ChatMessage
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.chat.impl.presentation.fragment.ChatFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.pellalor.nova.components.readonly.DesignSimpleTextField

/**
 * The support chat (job P3) against the stand-in server (stubs/backend, ChatCalls), from the start
 * on a saved session logged in with the PIN: the help tab's chat row opens the chat, which shows
 * the open thread's history that the server keeps (data.json: chat); a message typed and sent
 * reaches chat/message/new, the server keeps it with its own id and time, and the next history
 * call brings it into the thread above the support's messages. Back on the help tab, a support
 * answer that came meanwhile shows, once the tab opens again, as the chat row's unread mark
 * (chat/message/count from the last message the chat showed, kept in the SharedPreferences chat).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ChatBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The help tab's row whose title is [text], if it shows. */
    private fun row(view: View, text: String): View? = when {
        view is DesignSimpleTextField && view.isShown && texts(view).any { it.startsWith(text) } -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun ChatFragment.messages() =
        viewModel.popularQuestions.value.orEmpty().filterIsInstance<ChatMessage>().map { it.text }

    @Test
    fun theHelpTabsChatShowsTheServersThreadAndKeepsASentMessage() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        // the help tab, then its support chat row
        activity.binding.bottomNavigation.selectedItemId = R.id.helpGraph
        val title = activity.getString(R.string.help_support_chat)
        backend.waitFor { row(activity.window.decorView, title) }.performClick()
        val chat = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<ChatFragment>().firstOrNull() }

        // the thread's history as the server keeps it, newest first
        backend.waitUntil { chat.messages().size == 2 }
        assertEquals(listOf("Напишите ваш вопрос, мы ответим в чате.", "Здравствуйте! Это поддержка брокера."), chat.messages())

        // a message typed and sent
        val input = chat.requireView().findViewById<EditText>(R.id.et_chat_input)!!
        val send = chat.requireView().findViewById<View>(R.id.btn_chat_send)!!
        input.setText("Как пополнить счёт?")
        backend.waitUntil { send.isEnabled }
        send.performClick()
        backend.waitUntil { chat.messages().size == 3 }

        println("Server log: " + backend.server.log())
        assertEquals("Как пополнить счёт?", chat.messages().first())
        assertEquals("", input.text.toString())
        val kept = backend.server.state.`object`("chat").getJSONArray("messages").getJSONObject(2)
        assertEquals(listOf(7, 3, "CLIENT_APP", "Как пополнить счёт?"),
            listOf(kept.getInt("thread"), kept.getInt("id"), kept.getString("type"), kept.getString("message")))
        assertTrue(kept.getLong("timestamp") * 1000 > System.currentTimeMillis() - 60_000)

        // back on the help tab, the support answers; the tab opened again (from the portfolio)
        // checks the unread mark: the server counts the messages to the client after the last one
        // the chat showed, and the chat row shows the mark
        activity.onBackPressedDispatcher.onBackPressed()
        backend.server.state.`object`("chat").getJSONArray("messages").put(JSONObject().put("thread", 7).put("id", 4)
            .put("timestamp", System.currentTimeMillis() / 1000).put("type", "OPERATOR").put("message", "Пополнить счёт можно в разделе «Портфель»."))
        backend.waitUntil { "HelpMainFragment" in backend.fragments(activity) }
        activity.binding.bottomNavigation.selectedItemId = R.id.portfolioGraph
        backend.waitUntil { "PortfolioFragment" in backend.fragments(activity) }
        activity.binding.bottomNavigation.selectedItemId = R.id.helpGraph
        backend.waitUntil { row(activity.window.decorView, title)?.let { title + " " in texts(it) } == true }
        assertTrue(backend.server.log().any { it.contains("chat/message/count") })
    }
}
