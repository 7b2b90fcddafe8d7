/*
 * Holds an account's display preferences; @JvmField lets Java read chosenCurrency as a plain
 * field.
 */
package portfolio2

import java.util.Currency

data class AccountPreferences2(
    @JvmField
    val chosenCurrency: Currency,
    val chosenPeriod: String,
    val lastSelectedGroup: String?,
    val assetExpandStates: Map<String, Boolean>
)
