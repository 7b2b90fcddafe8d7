package state

import app.portfolio.toggle.ExpandableState
import app.survey.query.ClientResultsMutation
import app.survey.query.UserInfoAttemptsQuery
import app.survey.query.UserInfoQuestionsQuery
import app.survey.query.UserInfoShortQuery
import inv.network.apollo.type.CheckClientResultsRq
import repository.UnqualtestingGqlService

/**
 * The testing requests of the session: answered from the bundled demo data while the session is
 * a demo one (expanded or collapsed, as the portfolio repositories read it), by the server
 * otherwise. The state is read on each call, so a session change applies to the next request.
 */
class WelsariaStateHolder(
    private val liveService: UnqualtestingGqlService,
    private val demoService: UnqualtestingGqlService,
    private val sessionState: ExpandableState
) : UnqualtestingGqlService {

    private fun service(): UnqualtestingGqlService =
        if (sessionState.isExpanded() || sessionState.isCollapsed()) demoService else liveService

    override suspend fun getUserInfoQuestions(fullName: String): UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo =
        service().getUserInfoQuestions(fullName)

    override suspend fun getUserInfoAttempts(clientCode: String): UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo =
        service().getUserInfoAttempts(clientCode)

    override suspend fun getUserInfoShort(clientCode: String?): UserInfoShortQuery.GetUserInfo =
        service().getUserInfoShort(clientCode)

    override suspend fun sendTestingResult(req: CheckClientResultsRq): ClientResultsMutation.CheckClientResults =
        service().sendTestingResult(req)
}
