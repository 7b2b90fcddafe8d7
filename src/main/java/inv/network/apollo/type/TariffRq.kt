package inv.network.apollo.type

/**
 * Carries rqUid and rqTm as required, non-null strings, compared and copied by value as a data
 * class.
 */
data class TariffRq (
    val rqUid: String,
    val rqTm: String
)
