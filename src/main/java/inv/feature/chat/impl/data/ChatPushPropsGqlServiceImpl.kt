package inv.feature.chat.impl.data

import inv.network.apollo.ApolloParam
import inv.network.apollo.type.ChatSubsPropsRq
import inv.network.apollo.type.UpdateChatPushPropsRq

internal class ChatPushPropsGqlServiceImpl(private val apolloClient: v6.b_2) : ChatDataSource {
    override suspend fun fetchChatState(): ChatSubsPropsQuery.ChatSubsProps1 {
        val rq = ChatSubsPropsRq(rsTm = ApolloParam.rsTm(), rqUid = ApolloParam.rqUid())
        // requireNotNull throws IllegalArgumentException when the server returns a null payload.
        // The inner object is non-null by type.
        val result = requireNotNull(v6.a_2(apolloClient, ChatSubsPropsQuery(rq = rq)).c().a().chatSubsProps).chatSubsProps
        return result
    }

    override suspend fun updateChatSettings(sendChatPush: Boolean, shortChatMsg: Boolean): UpdateChatSubsPropsMutation.ChatSubsProps {
        // Both flags are always sent together, so the caller must pass the current value of the
        // one it isn't changing.
        val rq = UpdateChatPushPropsRq(rsTm = ApolloParam.rsTm(), rqUid = ApolloParam.rqUid(), chatPush = sendChatPush, chatShortMsg = shortChatMsg)
        val result = requireNotNull(v6.a_2(apolloClient, UpdateChatSubsPropsMutation(rq = rq)).c().a().updateChatPushProps).chatSubsProps
        return result
    }
}
