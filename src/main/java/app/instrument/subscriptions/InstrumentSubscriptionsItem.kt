package app.instrument.subscriptions

import inv.network.entity.enums.BondType
import inv.network.entity.enums.InstrumentType
import subscription.model.SubscriptionPropsModel

/**
 * Groups one instrument's display fields with its list of subscriptions.
 */
data class InstrumentSubscriptionsItem(
    val instrumentId: String,
    val instrumentType: InstrumentType,
    val instrumentName: String,
    val currency: String,
    val companyIconUrl: String?,
    val subs: List<SubscriptionPropsModel>,
    val bondType: BondType,
    val isTooDifficultyForUser: Boolean,
)
