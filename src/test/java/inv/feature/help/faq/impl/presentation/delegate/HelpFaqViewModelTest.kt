/*
 * Checks that the FAQ view model, taken from the feature's Koin scope, loads a config from a proxy
 * remote source, lists only the main questions sorted by their order and opens an answer by
 * question id. The proxy answers getConfigResponse with an empty success carrying a Last-Modified
 * header, and getConfig with one category of four questions; any other call fails with error().
 * waitFor drives the main looper and polls a state until it leaves Loading. The list is read
 * before loadAnswer is called.
 */
package inv.feature.help.faq.impl.presentation.delegate

import app.result2.LoadResult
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
 * The help centre's FAQ (job P1), through the FAQ feature's scope with only the HTTP api replaced:
 * the main screen shows the three main questions in their order, and a question opens its answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class HelpFaqViewModelTest {

    @Test
    fun showsTheMainQuestionsInOrderAndOpensAnAnswer() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), HelpFaqFeatureImpl).scope
        // Each question gets a single paragraph whose text is built from its title, so the
        // expected answer below follows from the title alone.
        fun question(id: Int, title: String, main: Boolean, order: Long) = HelpFaqQuestionDto(
            id, title, main, order, listOf(HelpFaqQuestionDto.HelpFaqParagraphDto(null, "Ответ на «$title»", null)), false, null)
        // Declared in the scope before the view model is taken from it at the next step.
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HelpFaqConfigRemoteSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getConfigResponse" -> Response.success<Void>(null, Headers.headersOf("Last-Modified", "Mon, 14 Dec 2026 10:00:00 GMT"))
                "getConfig" -> HelpFaqConfigDto(listOf(HelpFaqCategoryDto(7, "Счета", null, "Открытие и закрытие", true, listOf(
                    question(1, "Как открыть ИИС", true, 3),
                    question(2, "Как пополнить счёт", true, 1),
                    question(3, "Как вывести деньги", true, 2),
                    question(4, "Что такое маржа", false, 4),
                ))))
                else -> error("unexpected call ${method.name}")
            }
        } as HelpFaqConfigRemoteSource)
        val viewModel = scope.get<HelpFaqViewModel>()

        viewModel.loadData()
        // Main questions sorted by order: order 1 is id 2, order 2 is id 3, order 3 is id 1; id 4
        // has main false, so the assertion expects it left out.
        val main = waitFor { viewModel.categories.value.value }
        assertEquals(listOf("Как пополнить счёт", "Как вывести деньги", "Как открыть ИИС"),
            (main as List<*>).map { (it as help.faq.HelpFaqCategory.Question).title })

        // Asks for id 4, the non-main question, so the answer has to come from all questions and
        // not only the listed ones.
        viewModel.loadAnswer(4, null)
        val answer = waitFor { viewModel.answer.value.value } as help.faq.HelpFaqCategory.Question
        assertEquals("Ответ на «Что такое маржа»", answer.paragraphs!!.single().text)
    }

    /**
     * Returns the first value that is non-null and not Loading. A Failure rethrows its throwable
     * at once, and after 30 s the test fails with the last value.
     */
    private fun waitFor(value: () -> Any?): Any? {
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            // Runs the tasks posted to the paused main looper, so main-thread work advances
            // between polls.
            ShadowLooper.idleMainLooper()
            val current = value()
            if (current is LoadResult.Failure) throw current.throwable
            if (current != null && current !is LoadResult.Loading) return current
            // Gives background threads time before the next poll.
            Thread.sleep(20)
        }
        error("still ${value()}")
    }
}
