package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatPlaceholderBundle
import inv.network.request.ChatMessageNewRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * The chat when its server fails (job P3): with nothing stored the placeholder shows and polling
 * backs off to 30 seconds, and a message that can't be sent reports the failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ChatLoadFailureTest {

    @Test
    fun aFailedLoadShowsThePlaceholderAndAFailedSendReportsIt() {
        val sent = mutableListOf<ChatMessageNewRequest>()
        val viewModel = startChat(mutableListOf(), sent, online = false) { emptyList() }
        viewModel.loadMessages()
        viewModel.startChatPolling()
        waitFor { viewModel.settings.value != null }

        assertEquals(ChatPlaceholderBundle(true, "Чат временно недоступен", "Попробуйте написать позже"), viewModel.settings.value)
        assertEquals(30000L, viewModel.pollIntervalMillis.get())

        viewModel.sendMessage("Как пополнить счёт?")
        waitFor { viewModel.messageSent.value == false }
        viewModel.pollingJob?.cancel()
        assertTrue(sent.isEmpty())
    }
}
