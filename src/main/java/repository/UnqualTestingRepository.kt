package repository

import questionnaire.result.model.ClientResult
import questionnaire.result.model.TestCompletionRequest
import questionnaire.result.model.UserInfo

/**
 * The user's qualification testing: the surveys with their status and attempts, and the check of
 * a finished test. [cleanCash] skips the cached answer.
 */
interface UnqualTestingRepository {
    suspend fun getUserInfoQuestions(fullName: String): UserInfo

    suspend fun getUserInfoAttempts(code: String, cleanCash: Boolean): UserInfo

    suspend fun getUserInfoShort(cleanCash: Boolean): UserInfo

    suspend fun checkTestingResults(res: TestCompletionRequest): ClientResult
}
