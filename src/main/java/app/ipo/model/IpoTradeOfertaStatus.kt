/*
 * Status record of strings where only statusDescription may be null.
 */
package app.ipo.model

data class IpoTradeOfertaStatus(
    val uuid: String,
    val statusCode: String,
    val statusType: String,
    val statusName: String,
    val statusDescription: String?,
    val createDate: String
)
