package inv.feature.chat.impl.presentation.viewmodel

import cache.timeout.KeyedCache
import app.keys.StringKey
import chat.model2.ChatMessage
import chat.model2.ChatPlaceholderBundle
import chat.model2.DateSeparator
import inv.feature.chat.impl.di.ChatFeatureImpl
import inv.network.WebServiceFactory
import inv.network.api.WebService
import inv.network.api.WebServiceExecutor
import inv.network.di.NetworkLibraryApi
import inv.network.entity.InvWrapper
import inv.network.entity.account.Account
import inv.network.entity.account.AccountData
import inv.network.entity.chat.ChatMessageHistoryResponse
import inv.network.entity.chat.ChatMessageHistoryResponse.ChatMessageResponse
import inv.network.entity.chat.ChatMessageNewResponse
import inv.network.entity.chat.ChatThreadResponse
import inv.network.request.ChatMessageHistoryRequest
import inv.network.request.ChatMessageNewRequest
import java.lang.reflect.Proxy
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The chat screen (job P3), through the chat feature's scope with only the REST web service
 * replaced: polling loads the newest page, older pages follow from the earliest message shown, a
 * sent message comes back in the list, and failures show the placeholder or the send error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ChatViewModelTest {

    private val history = mutableListOf<ChatMessageHistoryRequest>()
    private val sent = mutableListOf<ChatMessageNewRequest>()

    private fun message(id: Int, type: String, text: String) = ChatMessageResponse(id, 1_700_000_000L + id * 60, type, text)

    private fun chat(online: Boolean, pages: (Int?) -> List<ChatMessageResponse>): ChatViewModel {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val network = CommonUtils2.getOrCreateScope(koin, NetworkLibraryApi).scope
        val webService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebService::class.java)) { _, method, args ->
            when (method.name) {
                "getAccountAll" -> Response.success(InvWrapper(AccountData(listOf(Account(agreementNumber = "40R-1", id = "A1"))), 0.1))
                "getChatThreads" -> if (online) Response.success(listOf(ChatThreadResponse(7, "OPENED")))
                    else Response.error(500, "".toResponseBody())
                "getMessageHistory" -> (args[0] as ChatMessageHistoryRequest).let { request ->
                    history += request
                    Response.success(ChatMessageHistoryResponse(pages(request.startId)))
                }
                "setMessageNew" -> (args[0] as ChatMessageNewRequest).let { request ->
                    sent += request
                    if (online) Response.success(ChatMessageNewResponse(7, 3, 1.0)) else Response.error(500, "".toResponseBody())
                }
                else -> throw java.io.IOException("offline")
            }
        } as WebService
        network.declare(WebServiceExecutor(webService, network.get<WebServiceFactory>().createWebSocketService(), network.get(),
            network.get<KeyedCache<String>>(StringKey("promo_preview_response_runtime_cache")), network.get()))
        return CommonUtils2.getOrCreateScope(koin, ChatFeatureImpl).scope.get()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 1..250) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun ChatViewModel.texts() = popularQuestions.value!!.filterIsInstance<ChatMessage>().map { it.text }

    @Test
    fun theNewestPageLoadsAndASentMessageComesBack() {
        var withReply = false
        val viewModel = chat(online = true) {
            listOfNotNull(message(3, "CLIENT_APP", "Как пополнить счёт?").takeIf { withReply }, message(2, "OPERATOR", "Здравствуйте!"))
        }
        viewModel.loadMessages()
        viewModel.startChatPolling()
        waitFor { viewModel.popularQuestions.value != null }

        assertEquals(listOf("Здравствуйте!"), viewModel.texts())
        assertTrue(viewModel.popularQuestions.value!!.any { it is DateSeparator })
        assertEquals(ChatMessageHistoryRequest(7), history.first())

        withReply = true
        viewModel.sendMessage("Как пополнить счёт?")
        waitFor { viewModel.messageSent.value == true && viewModel.mutableIsInputValid.value == false }
        viewModel.pollingJob?.cancel()

        assertEquals(listOf(ChatMessageNewRequest(7, "Как пополнить счёт?")), sent)
        assertEquals(listOf("Как пополнить счёт?", "Здравствуйте!"), viewModel.texts())
        assertTrue(viewModel.hasUserMessage.get())
        assertEquals("", viewModel.hint.value)
    }

    @Test
    fun olderPagesLoadFromTheEarliestMessageUntilOneComesBackEmpty() {
        val viewModel = chat(online = true) { from ->
            when (from) {
                null -> listOf(message(5, "OPERATOR", "пять"), message(4, "CLIENT_APP", "четыре"))
                4 -> listOf(message(3, "OPERATOR", "три"), message(2, "OPERATOR", "два"))
                else -> emptyList()
            }
        }
        viewModel.startChatPolling()
        waitFor { viewModel.popularQuestions.value != null && viewModel.mutableState.value != null }
        viewModel.pollingJob?.cancel()

        viewModel.requestOlderMessages()
        waitFor { viewModel.isLoadingMore.value == false }
        assertEquals(4, history.last().startId)
        assertEquals(listOf("четыре", "три", "два"), viewModel.texts())
        assertTrue(viewModel.canLoadOlderMessages.get())

        viewModel.requestOlderMessages()
        waitFor { !viewModel.canLoadOlderMessages.get() && viewModel.isLoadingMore.value == false }
        assertEquals(2, history.last().startId)
        val requests = history.size
        viewModel.requestOlderMessages()
        ShadowLooper.idleMainLooper()
        assertEquals(requests, history.size)
    }

    @Test
    fun aFailedLoadShowsThePlaceholderAndAFailedSendReportsIt() {
        val viewModel = chat(online = false) { emptyList() }
        viewModel.loadMessages()
        viewModel.startChatPolling()
        waitFor { viewModel.settings.value != null }

        assertEquals(ChatPlaceholderBundle(true, "Заполнитель чат код", "Заполнитель чат код"), viewModel.settings.value)
        assertEquals(30000L, viewModel.pollIntervalMillis.get())

        viewModel.sendMessage("Как пополнить счёт?")
        waitFor { viewModel.messageSent.value == false && viewModel.mutableIsInputValid.value == false }
        viewModel.pollingJob?.cancel()
        assertFalse(viewModel.hasUserMessage.get())
    }
}
