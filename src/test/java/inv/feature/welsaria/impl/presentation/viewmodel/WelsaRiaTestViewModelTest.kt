package inv.feature.welsaria.impl.presentation.viewmodel

import app.result2.LoadResult
import app.survey.query.ClientResultsMutation
import app.survey.query.UserInfoQuestionsQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.welsaria.impl.di.WelsaRiaFeatureImpl
import inv.feature.welsaria.impl.di.WelsaRiaUIFeatureImpl
import inv.network.apollo.type.QuestionnaireType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The qualification test (job N1), through the testing features' scopes with only the GraphQL
 * transport replaced: the survey's questions show, and the answer the investor checks is sent as
 * the attempt's result, which comes back passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class WelsaRiaTestViewModelTest {

    @Test
    fun theCheckedAnswerIsSentAndTheTestIsPassed() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val sent = mutableListOf<ClientResultsMutation>()
        val questions = UserInfoQuestionsQuery.Data(UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo(false, listOf(
            UserInfoQuestionsQuery.QuestionnaireSurvey("DERIVATIVES", "Производные", "Тест: производные", null, "NOT_PASSED",
                false, UserInfoQuestionsQuery.SurveyDetails(77L, listOf(UserInfoQuestionsQuery.SurveyWithQuestions(5L,
                    "DERIVATIVES", QuestionnaireType.KNOWLEDGE, listOf(UserInfoQuestionsQuery.Question(11L, null, null,
                        "Что такое фьючерс?", false, listOf(UserInfoQuestionsQuery.Answer(101L, "Акция", null),
                            UserInfoQuestionsQuery.Answer(102L, "Контракт", null)))))))))))
        CommonUtils2.getOrCreateScope(koin, WelsaRiaFeatureImpl).scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                val data = when (val operation = request.operation) {
                    is UserInfoQuestionsQuery -> questions
                    is ClientResultsMutation -> {
                        sent += operation
                        ClientResultsMutation.Data(ClientResultsMutation.CheckClientResults("DERIVATIVES", true, null))
                    }
                    else -> error("unexpected operation ${operation.name()}")
                }
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, data as D).build())
            }
            override fun dispose() {}
        }).build())
        val viewModel = CommonUtils2.getOrCreateScope(koin, WelsaRiaUIFeatureImpl).scope.get<WelsaRiaTestViewModel>()

        viewModel.initData("DERIVATIVES")
        awaitResult { viewModel.items.value }
        assertEquals(listOf(11L), viewModel.items.value?.data?.map { it.id })
        assertEquals("Тест: производные", viewModel.title)

        viewModel.questionnaireGroups = viewModel.questionnaireGroups?.map { question ->
            question.copy(answers = question.answers.map { it.copy(isChecked = it.answerId == 102L) })
        }
        viewModel.sendResults()
        awaitResult { viewModel.submitState.value }
        assertEquals(true, viewModel.submitState.value?.data?.isPassed)
        val request = sent.single().arg
        assertEquals(77L, request.attemptId)
        assertEquals(listOf(5L to listOf(102L)), request.clientAnswers.flatMap { answer ->
            answer.questionAnswers.map { answer.surveyId to it.answerIds }
        })
    }

    private fun awaitResult(result: () -> LoadResult<*>?) {
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            val value = result()?.value
            if (value is LoadResult.Failure) throw value.throwable
            if (result()?.isSuccess == true) return
            Thread.sleep(20)
        }
        error("no result")
    }
}
