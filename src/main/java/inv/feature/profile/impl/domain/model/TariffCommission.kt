package inv.feature.profile.impl.domain.model

import app.profile.tariff.AdditionalParams
import app.profile.tariff.ValueOperation
import app.profile.tariff.ValuePeriod
import app.profile.tariff.ValueVolume

/**
 * One operation's commission in a tariff: by volume, per operation, per period, and extra
 * parameters.
 */
data class TariffCommission(
    val operation: String,
    val operationName: String?,
    val forVolume: List<ValueVolume>,
    val forOperation: ValueOperation?,
    val forPeriod: ValuePeriod?,
    val additionalParams: List<AdditionalParams>,
)
