/*
 * Describes one order list row: display strings, with separate content descriptions for amount and
 * commission, plus style integers where typeAttr is required and statusStyle may be null.
 */
package app.ipo.state

data class IpoOrderListViewState(
    override val id: String,
    @JvmField
    val type: String,
    @JvmField
    val name: String,
    @JvmField
    val amount: String,
    @JvmField
    val amountContentDescription: String,
    @JvmField
    val endRegistration: String,
    @JvmField
    val iconUrl: String?,
    @JvmField
    val typeAttr: Int,
    @JvmField
    val status: String,
    @JvmField
    val commission: String,
    @JvmField
    val commissionContentDescription: String,
    @JvmField
    val uuid: String,
    @JvmField
    val statusStyle: Int?
) : Identified()
