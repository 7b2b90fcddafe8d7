/*
 * Immutable value holder for the rqUid and rqTm strings plus two flags, sendTradePush and
 * stopLossPush, all of them required.
 */
package inv.network.apollo.type

data class UpdateTradePushPropsRq(

    val rqUid: String,

    val rqTm: String,

    val sendTradePush: Boolean,

    val stopLossPush: Boolean
)
