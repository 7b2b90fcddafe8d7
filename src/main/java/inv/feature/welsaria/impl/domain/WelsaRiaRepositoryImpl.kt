/*
 * Fetches a user's qualification info through the GraphQL service, maps each response to UserInfo
 * or ClientResult, and saves every fetched UserInfo to the accounts store. Attempts and short info
 * are cached under string keys and served from the cache unless cleanCash is true. Questions
 * always go to the network. Sending test results evicts the short-info entry and the attempts
 * entry of each answered code, so the next read of those refetches.
 */
package inv.feature.welsaria.impl.domain

import caching.ApiClientConfig
import app.mapping.network.CheckClientResultsMapper
import app.mapping.network.ClientRecordsMapper
import app.mapping.network.ItemMapper
import app.mapping.network.QuestionnaireResultMapper
import app.mapping.network.ResultSetMapper
import questionnaire.result.model.ClientResult
import questionnaire.result.model.TestCompletionRequest
import questionnaire.result.model.UserInfo
import repository.UnqualTestingRepository
import repository.UnqualtestingGqlService
import store.AccountsStore
import apollo.json.helper.AppUtils

class WelsaRiaRepositoryImpl(
    val gqlService: UnqualtestingGqlService,
    val userInfoStore: AccountsStore,
    val cache: ApiClientConfig<String, Any>,
    val shortInfoMapper: ResultSetMapper,
    val attemptsMapper: ClientRecordsMapper,
    val questionsMapper: QuestionnaireResultMapper,
    val resultsMapper: ItemMapper,
    val requestMapper: CheckClientResultsMapper
) : UnqualTestingRepository {
    /**
     * Never reads or writes the cache, yet the mapped result still replaces the stored
     * qualification.
     */
    override suspend fun getUserInfoQuestions(fullName: String): UserInfo {
        val result = gqlService.getUserInfoQuestions(fullName)
        val data = questionsMapper.toResult(result)
        userInfoStore.saveUserQualification(data)
        return data
    }

    override suspend fun getUserInfoAttempts(code: String, cleanCash: Boolean): UserInfo {
        // The key is built per code, so code "A1" gives "UNQUALIFIED_ATTEMPTS" followed by "A1";
        // checkTestingResults removes keys built the same way.
        val key = "UNQUALIFIED_ATTEMPTS" + code
        val userInfo = cache.get(key)
        // A true cleanCash forces a refetch even on a hit, and the cast assumes only UserInfo is
        // put under this key.
        if (!cleanCash && userInfo != null){
            return (userInfo as UserInfo)
        } else {
            val res = gqlService.getUserInfoAttempts(code)
            val data = attemptsMapper.toResult(res)
            cache.put("UNQUALIFIED_ATTEMPTS" + code, data)
            userInfoStore.saveUserQualification(data)
            return data
        }
    }

    override suspend fun getUserInfoShort(cleanCash: Boolean): UserInfo {
        val userInfo = cache.get("UNQUALIFIED_SHORT")
        if (!cleanCash && userInfo != null){
            return (userInfo as UserInfo)
        } else {
            // Passes null, so the service sends the request with its default arguments.
            val res = gqlService.getUserInfoShort(null)
            val data = shortInfoMapper.toResult(res)

            // An empty survey list is still returned and saved but is not cached, so the next call
            // fetches again.
            if (data.surveys.isNotEmpty()){
                cache.put("UNQUALIFIED_SHORT", data)
            }
            userInfoStore.saveUserQualification(data)
            return data
        }
    }

    override suspend fun checkTestingResults(res: TestCompletionRequest): ClientResult {
        val request = requestMapper.toRequest(res)
        val data = gqlService.sendTestingResult(request)

        // A missing survey code becomes an empty string, while the pass flag and date are copied
        // as they come.
        val response = ClientResult(
            surveyCode = data.surveyCode ?: "",
            isPassed = data.isPassed,
            passedDateTime = data.passedDateTime
        )

        // Results changed, so cached short info and attempts are stale
        cache.remove("UNQUALIFIED_SHORT")
        // One attempts entry is dropped for each answered code.
        res.clientAnswers.forEach {
            val key = "UNQUALIFIED_ATTEMPTS" + it.code
            cache.remove(key)
        }
        return response
    }

}
