/*
 * Immutable value holder for the rqUid and rqTm strings plus two flags, sendChatPush and
 * shortPushMsg, all of them required.
 */
package inv.network.apollo.type

data class UpdateChatPushPropsRq(

    val rqUid: String,

    val rqTm: String,

    val sendChatPush: Boolean,

    val shortPushMsg: Boolean
)
