package repository

import app.survey.query.ClientResultsMutation
import app.survey.query.UserInfoAttemptsQuery
import app.survey.query.UserInfoQuestionsQuery
import app.survey.query.UserInfoShortQuery
import inv.network.apollo.type.CheckClientResultsRq

/**
 * The qualification testing requests of the GraphQL API: the user's surveys with their questions,
 * the attempts of one client code, the short survey list, and the check of a finished test.
 */
interface UnqualtestingGqlService {
    suspend fun getUserInfoQuestions(fullName: String): UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo

    suspend fun getUserInfoAttempts(clientCode: String): UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo

    suspend fun getUserInfoShort(clientCode: String?): UserInfoShortQuery.GetUserInfo

    suspend fun sendTestingResult(req: CheckClientResultsRq): ClientResultsMutation.CheckClientResults
}
