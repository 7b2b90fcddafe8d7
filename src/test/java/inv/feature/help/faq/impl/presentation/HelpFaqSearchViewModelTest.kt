/*
 * Runs the real FAQ search view model from the FAQ feature's Koin scope, with only the remote
 * source swapped for a dynamic proxy. The proxy serves one category of three questions. A query is
 * typed, and the UI state is polled until it shows search results. The field is then cleared, and
 * the poll waits for the recent-queries state.
 */
package inv.feature.help.faq.impl.presentation

import app.result2.LoadResult
import app.search.SearchState
import faqremote.HelpFaqConfigRemoteSource
import inv.feature.help.faq.impl.data.model.HelpFaqConfigDto
import inv.feature.help.faq.impl.data.model.HelpFaqConfigDto.HelpFaqCategoryDto
import inv.feature.help.faq.impl.data.model.HelpFaqConfigDto.HelpFaqQuestionDto
import inv.feature.help.faq.impl.di.HelpFaqFeatureImpl
import java.lang.reflect.Proxy
import okhttp3.Headers
import org.junit.Assert.assertEquals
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
 * Searching the FAQ (job P2), through the FAQ feature's scope with only the HTTP api replaced: a typed
 * query finds the questions that hold it in the cached FAQ, and clearing the field shows the query
 * among the recent ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class HelpFaqSearchViewModelTest {

    @Test
    fun aQueryFindsItsQuestionsAndJoinsTheRecentOnes() {
        // Runs before the scope lookup below, which reads the global Koin context.
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), HelpFaqFeatureImpl).scope
        // Each question gets one paragraph, and its order equals its id.
        fun question(id: Int, title: String) = HelpFaqQuestionDto(
            id, title, false, id.toLong(), listOf(HelpFaqQuestionDto.HelpFaqParagraphDto(null, "Ответ", null)), false, null)
        // Must be declared before the view model is resolved so its dependencies get the proxy.
        // getConfigResponse returns a bodiless success with a Last-Modified header. Any method
        // other than the two handled throws, so an unexpected call fails the test.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HelpFaqConfigRemoteSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getConfigResponse" -> Response.success<Void>(null, Headers.headersOf("Last-Modified", "Mon, 14 Dec 2026 10:00:00 GMT"))
                "getConfig" -> HelpFaqConfigDto(listOf(HelpFaqCategoryDto(7, "Счета", null, "Открытие и закрытие", true, listOf(
                    question(1, "Как вывести деньги"), question(2, "Как пополнить счёт"), question(3, "Куда вывести купоны")))))
                else -> error("unexpected call ${method.name}")
            }
        } as HelpFaqConfigRemoteSource)
        val viewModel = scope.get<HelpFaqSearchViewModel>()

        viewModel.updateQueryText("вывести")
        val found = waitFor(viewModel) { it is SearchState.SearchResult } as SearchState.SearchResult
        // Questions 1 and 3 contain "вывести", question 2 does not, and source order is kept.
        assertEquals(listOf("Как вывести деньги", "Куда вывести купоны"), found.searchResult.questions.map { it.title })

        // An empty query turns the state from results to the recent queries.
        viewModel.updateQueryText("")
        val recent = waitFor(viewModel) { it is SearchState.LastQueries } as SearchState.LastQueries
        assertEquals(listOf("вывести"), recent.lastQueries)
    }

    private fun waitFor(viewModel: HelpFaqSearchViewModel, done: (Any?) -> Boolean): Any? {
        // 30_000_000_000 ns is a 30-second limit.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            // Runs pending main-thread work so state updates posted there land before the read.
            ShadowLooper.idleMainLooper()
            val value = viewModel.uiState.value.value
            // Rethrows a load failure so the test reports its cause rather than timing out.
            if (value is LoadResult.Failure) throw value.throwable
            if (done(value)) return value
            Thread.sleep(20)
        }
        // Reports the last state seen when the deadline passes.
        error("state stayed ${viewModel.uiState.value}")
    }
}
