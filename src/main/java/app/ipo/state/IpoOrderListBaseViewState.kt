/*
 * Holds one IPO order's fields as strings, with creation, done and cancel dates kept as separate
 * values; only iconUrl and attrColor are nullable, and cancelAvailable is a plain Boolean.
 */
package app.ipo.state

data class IpoOrderListBaseViewState(
    val type: String,
    val name: String,
    val ticker: String,
    val uuid: String,
    val amount: String,
    val fullEndRegistration: String,
    val creationDate: String,
    val doneDate: String,
    val cancelDate: String,
    val iconUrl: String?,
    val status: String,
    val commission: String,
    val pricePlace: String,
    val attrColor: Int?,
    val cancelAvailable: Boolean,
    val account: String,
    val tradeSystemId: String,
    val classCode: String,
    val direction: String,
    val orderType: String,
)
