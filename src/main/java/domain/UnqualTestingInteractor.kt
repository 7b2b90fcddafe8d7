package domain

import connectivity.ConnectivityChecker
import questionnaire.result.model.ClientResult
import questionnaire.result.model.TestCompletionRequest
import questionnaire.result.model.UserInfo
import repository.UnqualTestingRepository

/**
 * The testing screens' requests, answered by the testing repository. The start screen of a test
 * reads the survey's attempts afresh when the app has just started.
 */
class UnqualTestingInteractor(
    private val repository: UnqualTestingRepository
) : ConnectivityChecker {

    override suspend fun fetchUserInfo(code: String, isAppStartup: Boolean): UserInfo =
        repository.getUserInfoAttempts(code, isAppStartup)

    override suspend fun getSurveyUserInfo(code: String, cleanCash: Boolean): UserInfo =
        repository.getUserInfoAttempts(code, cleanCash)

    override suspend fun getUserInfo(cleanCash: Boolean): UserInfo =
        repository.getUserInfoShort(cleanCash)

    override suspend fun fetchQuestions(code: String): UserInfo =
        repository.getUserInfoQuestions(code)

    override suspend fun submitTest(request: TestCompletionRequest): ClientResult =
        repository.checkTestingResults(request)
}
