package connectivity

import questionnaire.result.model.ClientResult
import questionnaire.result.model.TestCompletionRequest
import questionnaire.result.model.UserInfo

/**
 * What the qualification testing screens ask of the testing feature: the user's surveys, the
 * attempts and the questions of one survey, and the check of a finished test. cleanCash skips the
 * cached answer.
 */
interface ConnectivityChecker {
    suspend fun fetchUserInfo(code: String, isAppStartup: Boolean): UserInfo

    suspend fun getSurveyUserInfo(code: String, cleanCash: Boolean): UserInfo

    suspend fun getUserInfo(cleanCash: Boolean): UserInfo

    suspend fun fetchQuestions(code: String): UserInfo

    suspend fun submitTest(request: TestCompletionRequest): ClientResult
}
