package inv.feature.tutorials.impl.presentation.fragment.test

import app.result.state.ResultState
import app.result.state.TestVo
import app.result2.LoadResult
import inv.feature.tutorials.impl.data.model.response.test.TestAnswer
import inv.feature.tutorials.impl.data.model.response.test.TestBody
import inv.feature.tutorials.impl.data.model.response.test.TestCheckQuestionBody
import inv.feature.tutorials.impl.data.model.response.test.TestCheckQuestionItem
import inv.feature.tutorials.impl.data.model.response.test.TestCheckQuestionResponse
import inv.feature.tutorials.impl.data.model.response.test.TestQuestion
import inv.feature.tutorials.impl.data.model.response.test.TestResponse
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import tutorialdata.TutorialApi
import unnamed.CommonUtils2

/**
 * Taking a knowledge test (job M2), through the tutorials feature's scope with only the HTTP api
 * replaced: the first question shows, and a wrong answer comes back checked, with the service's
 * feedback and the question marked as failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class TestViewModelTest {

    @Test
    fun aWrongAnswerIsShownAsChecked() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), TutorialsFeatureImpl).scope
        val answers = listOf(TestAnswer(1, "Доля в компании"), TestAnswer(2, "Долг компании"))
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TutorialApi::class.java)) { _, method, _ ->
            when (method.name) {
                "getTest" -> TestResponse(TestBody(7, listOf(TestQuestion(11, "Что такое акция?", "ONE_ANSWER", answers, null, null),
                    TestQuestion(12, "Что такое облигация?", "ONE_ANSWER", answers, null, null))), null, null)
                "checkQuestion" -> TestCheckQuestionResponse(TestCheckQuestionBody("Акция — доля в компании", listOf(TestCheckQuestionItem(1))))
                else -> error("unexpected call ${method.name}")
            }
        } as TutorialApi)
        val viewModel = scope.get<TestViewModel> { parametersOf("lesson") }
        viewModel.attemptId = 7

        viewModel.reload()
        val question = waitFor(viewModel) { it.questionVo.checkedAnswer == null }
        assertEquals("Что такое акция?" to 2, question.questionVo.question to question.totalQuestions)

        viewModel.selectedAnswers.add(2)
        viewModel.acceptAnswer(question)
        val checked = waitFor(viewModel) { it.questionVo.checkedAnswer != null }
        assertEquals("Акция — доля в компании" to false, checked.questionVo.checkedAnswer?.feedback to checked.questionVo.isCorrectAnswerGiven)
        assertEquals(listOf(ResultState.Current(false), ResultState.Loading.INSTANCE), checked.completedQuestions)
    }

    private fun waitFor(viewModel: TestViewModel, done: (TestVo) -> Boolean): TestVo {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val state = viewModel.state.value?.value
            if (state is LoadResult.Failure) throw state.throwable
            if (state is TestVo && done(state)) return state
            Thread.sleep(20)
        }
        error("state stayed ${viewModel.state.value}")
    }
}
