/*
 * Holds one instrument's display data with its list of subscription props as an immutable value,
 * and @JvmField exposes each property to Java as a plain field.
 */
package app.instrument.subscriptions

import inv.network.entity.enums.BondType
import inv.network.entity.enums.InstrumentType
import subscription.model.SubscriptionPropsModel

data class InstrumentSubscriptionsItem(
    @JvmField
    val instrumentId: String,
    @JvmField
    val instrumentType: InstrumentType,
    @JvmField
    val instrumentName: String,
    @JvmField
    val currency: String,
    @JvmField
    val companyIconUrl: String?,
    @JvmField
    val subs: List<SubscriptionPropsModel>,
    @JvmField
    val bondType: BondType,
    @JvmField
    val isTooDifficultyForUser: Boolean,
)
