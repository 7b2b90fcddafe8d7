/*
 * Holds a user's saved portfolio display choices. Every field is nullable and defaults to null,
 * and the class is Serializable so it can be stored whole.
 */
package inv.feature.portfolio.main.composite.impl.domain.model.assetSection

import java.io.Serializable
import java.util.Currency

data class AccountPreferences(
    val chosenCurrency: Currency? = null,
    val chosenPeriod: ScreenStatisticType? = null,
    val lastSelectedGroup: String? = null,
    val assetExpandStates: Map<String, Boolean>? = null,
    val chosenPeriodV2: String? = null,
) : Serializable
