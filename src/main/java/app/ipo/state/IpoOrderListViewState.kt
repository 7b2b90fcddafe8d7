package app.ipo.state

/**
 * Amount and commission each have a separate content description string for accessibility.
 */
data class IpoOrderListViewState(
    override val id: String,
    val type: String,
    val name: String,
    val amount: String,
    val amountContentDescription: String,
    val endRegistration: String,
    val iconUrl: String?,
    val typeAttr: Int,
    val status: String,
    val commission: String,
    val commissionContentDescription: String,
    val uuid: String,
    val statusStyle: Int?
) : Identified()
