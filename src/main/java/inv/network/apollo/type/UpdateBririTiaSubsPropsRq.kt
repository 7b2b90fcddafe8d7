/*
 * Immutable value holder pairing the rqUid and rqTm strings with the sendBririTiaPush flag, with
 * equality and copy generated by the data class.
 */
package inv.network.apollo.type

data class UpdateBririTiaSubsPropsRq(

    val rqUid: String,

    val rqTm: String,

    val sendBririTiaPush: Boolean
)
