/*
 * Implements ChatDataSource by fetching and updating chat push settings over GraphQL through an
 * Apollo client. Each call builds a request with fresh rqTm and rqUid values from ApolloParam,
 * executes it and unwraps the nested response down to the settings object.
 */
package inv.feature.chat.impl.data

import inv.network.apollo.ApolloParam
import inv.network.apollo.type.ChatSubsPropsRq
import inv.network.apollo.type.UpdateChatPushPropsRq
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.ApolloCall

internal class ChatPushPropsGqlServiceImpl(private val apolloClient: ApolloClient) : ChatDataSource {
    override suspend fun fetchChatState(): ChatSubsPropsQuery.ChatSubsProps1 {
        val rq = ChatSubsPropsRq(rqTm = ApolloParam.rsTm(), rqUid = ApolloParam.rqUid())
        // dataAssertNoErrors throws when the response carries errors. requireNotNull then throws
        // IllegalArgumentException if the chatSubsProps field came back null.
        val result = requireNotNull(apolloClient.query(ChatSubsPropsQuery(rq = rq)).execute().dataAssertNoErrors.chatSubsProps).chatSubsProps
        return result
    }

    override suspend fun updateChatSettings(sendChatPush: Boolean, shortChatMsg: Boolean): UpdateChatSubsPropsMutation.ChatSubsProps {
        // The shortChatMsg argument is sent under the request field shortPushMsg, while the
        // response reports it back as shortChatMsg.
        val rq = UpdateChatPushPropsRq(rqTm = ApolloParam.rsTm(), rqUid = ApolloParam.rqUid(), sendChatPush = sendChatPush, shortPushMsg = shortChatMsg)
        val result = requireNotNull(apolloClient.mutation(UpdateChatSubsPropsMutation(rq = rq)).execute().dataAssertNoErrors.updateChatPushProps).chatSubsProps
        return result
    }
}
