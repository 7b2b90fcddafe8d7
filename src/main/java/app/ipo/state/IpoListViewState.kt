/*
 * Carries one IPO list row as preformatted strings and flags, with id declared by the Identified
 * base type.
 */
package app.ipo.state

data class IpoListViewState(
    override val id: String,
    @JvmField
    val type: String,
    @JvmField
    val participated: Boolean,
    @JvmField
    val name: String,
    @JvmField
    val amount: String,
    @JvmField
    val endRegistration: String,
    @JvmField
    val iconUrl: String?,
    @JvmField
    val isDividerVisible: Boolean,
    @JvmField
    val userUpgradeRequired: Boolean
) : Identified()
