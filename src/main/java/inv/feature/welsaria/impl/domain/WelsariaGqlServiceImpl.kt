/*
 * Runs Apollo GraphQL queries and a mutation on a shared client and returns the root field of each
 * response. The queries put the client code or name as the only element of a UserInfoRq list. Each
 * call uses dataAssertNoErrors, which throws when the response carries errors or no data, and then
 * requireNotNull, which throws when the root field is null. Callers therefore get either a
 * non-null result or an exception.
 */
package inv.feature.welsaria.impl.domain

import inv.network.apollo.type.CheckClientResultsRq
import inv.network.apollo.type.UserInfoRq
import app.survey.query.ClientResultsMutation
import app.survey.query.UserInfoAttemptsQuery
import app.survey.query.UserInfoQuestionsQuery
import app.survey.query.UserInfoShortQuery
import repository.UnqualtestingGqlService
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class WelsariaGqlServiceImpl(
    val apolloClient: ApolloClient
) : UnqualtestingGqlService {
    override suspend fun getUserInfoQuestions(fullName: String): UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo {
        // The full name takes the list slot that the attempts and short queries fill with a client
        // code.
        return requireNotNull(
            apolloClient.query(UserInfoQuestionsQuery(
                    UserInfoRq(Optional.Present(listOf(fullName)))
                )).execute().dataAssertNoErrors.getUserInfo
        )
    }

    override suspend fun getUserInfoAttempts(clientCode: String): UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo {
        return requireNotNull(
            apolloClient.query(UserInfoAttemptsQuery(UserInfoRq(Optional.Present(listOf(clientCode)))))
                .execute().dataAssertNoErrors.getUserInfo
        )
    }

    /**
     * Only this method accepts a null code; the repository always passes null here.
     */
    override suspend fun getUserInfoShort(clientCode: String?): UserInfoShortQuery.GetUserInfo {
        // Without a client code the request keeps its default arguments
        val item = if (clientCode.isNullOrEmpty()) UserInfoRq() else UserInfoRq(Optional.Present(listOf(clientCode)))
        return requireNotNull(
            apolloClient.query(UserInfoShortQuery(item)).execute().dataAssertNoErrors.getUserInfo
        )
    }

    /**
     * The request object arrives already mapped and is sent without change.
     */
    override suspend fun sendTestingResult(req: CheckClientResultsRq): ClientResultsMutation.CheckClientResults {
        return requireNotNull(
            apolloClient.mutation(ClientResultsMutation(
                    req
                )).execute().dataAssertNoErrors.checkClientResults
        )
    }
}
