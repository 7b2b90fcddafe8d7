package inv.feature.chat.impl.presentation.viewmodel

import cache.timeout.KeyedCache
import app.keys.StringKey
import chat.model2.ChatMessage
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
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/** A message of the chat server's history: its id, sender type and text, a minute apart. */
internal fun message(id: Int, type: String, text: String) = ChatMessageResponse(id, 1_700_000_000L + id * 60, type, text)

/**
 * Starts the app with the REST web service answering the chat's calls: the history requests go to
 * [history] and are answered by [pages] (by start id), the sent messages go to [sent]; offline, the
 * thread list and sending fail with 500. Returns the chat screen's view model from the feature scope.
 */
internal fun startChat(
    history: MutableList<ChatMessageHistoryRequest>,
    sent: MutableList<ChatMessageNewRequest>,
    online: Boolean,
    pages: (Int?) -> List<ChatMessageResponse>,
): ChatViewModel {
    LauncherStartTest.startOnline()
    val koin = GlobalContext.get()
    val network = CommonUtils2.getOrCreateScope(koin, NetworkLibraryApi).scope
    val webService = Proxy.newProxyInstance(ChatViewModel::class.java.classLoader, arrayOf(WebService::class.java)) { _, method, args ->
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

/** Runs the main looper until [done] holds, for at most 30 seconds. */
internal fun waitFor(done: () -> Boolean) {
    val deadline = System.nanoTime() + 30_000_000_000L
    while (System.nanoTime() < deadline) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

internal fun ChatViewModel.texts() = popularQuestions.value!!.filterIsInstance<ChatMessage>().map { it.text }
