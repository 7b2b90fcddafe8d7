package inv.network.apollo.type

/**
 * Carries rqUid and rqTm strings, both required and non-null; data-class equality compares both
 * fields.
 */
data class TradeSubsPropsRq (
        val rqUid: String,
        val rqTm: String
)
