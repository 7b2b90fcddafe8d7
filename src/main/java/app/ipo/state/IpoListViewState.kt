package app.ipo.state

/**
 * Implements id from Identified. As a data class, equality covers every field, including
 * isDividerVisible.
 */
data class IpoListViewState(
    override val id: String,
    val type: String,
    val participated: Boolean,
    val name: String,
    val amount: String,
    val endRegistration: String,
    val iconUrl: String?,
    val isDividerVisible: Boolean,
    val userUpgradeRequired: Boolean
) : Identified()
