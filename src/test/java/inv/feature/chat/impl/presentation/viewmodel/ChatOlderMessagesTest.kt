/*
 * Drives the chat view model through the startChat helper, with history answers keyed by start id.
 * A null id gives ids 5 and 4, id 4 gives ids 3 and 2, and any other id gives an empty page.
 * Polling loads the first page, and each later request is checked through the recorded history
 * requests.
 */
package inv.feature.chat.impl.presentation.viewmodel

import inv.network.request.ChatMessageHistoryRequest
import inv.network.request.ChatMessageNewRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Paging back through the chat (job P3): each older page is asked from the earliest message shown
 * and joins it in the list, and a page that comes back empty ends the paging.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ChatOlderMessagesTest {

    @Test
    fun olderPagesLoadFromTheEarliestMessageUntilOneComesBackEmpty() {
        val history = mutableListOf<ChatMessageHistoryRequest>()
        val viewModel = startChat(history, mutableListOf<ChatMessageNewRequest>(), online = true) { from ->
            when (from) {
                null -> listOf(message(5, "OPERATOR", "пять"), message(4, "CLIENT_APP", "четыре"))
                4 -> listOf(message(3, "OPERATOR", "три"), message(2, "OPERATOR", "два"))
                else -> emptyList()
            }
        }
        viewModel.startChatPolling()
        waitFor { viewModel.popularQuestions.value != null && viewModel.mutableState.value != null }
        // Cancels polling so that the history requests that follow come only from
        // requestOlderMessages.
        viewModel.pollingJob?.cancel()

        viewModel.requestOlderMessages()
        waitFor { viewModel.isLoadingMore.value == false }
        // The earliest message shown after the first page is 4, so the older page is asked from
        // there.
        assertEquals(4, history.last().startId)
        assertEquals(listOf("четыре", "три", "два"), viewModel.texts())
        assertTrue(viewModel.canLoadOlderMessages.get())

        viewModel.requestOlderMessages()
        waitFor { !viewModel.canLoadOlderMessages.get() && viewModel.isLoadingMore.value == false }
        // After ids 3 and 2 join the list, the next page is asked from 2; its empty answer turns
        // canLoadOlderMessages off.
        assertEquals(2, history.last().startId)
        val requests = history.size
        // Once paging has ended, this call must not reach the server: after the looper idles, the
        // number of history requests stays the same.
        viewModel.requestOlderMessages()
        ShadowLooper.idleMainLooper()
        assertEquals(requests, history.size)
    }
}
