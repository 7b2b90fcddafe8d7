package inv.feature.corpactions.api.domain.models.details

/**
 * The general status of a corporate action operation. The order is the one the status mappers
 * switch on; statusCode is the general status text the server sends.
 */
enum class CorpOperationStatus(val statusCode: String) {
    UNKNOWN("UNKNOWN"),
    EXECUTED("EXECUTED"),
    PARTIALLY_EXECUTED("PARTIALLY_EXECUTED"),
    ACCEPTED("ACCEPTED"),
    CANCELLING("CANCELLING"),
    REJECTED("REJECTED"),
    IN_PROGRESS("IN_PROGRESS"),
    CANCELED("CANCELED");

    companion object {
        /** A missing or unknown general status gives UNKNOWN. */
        @JvmStatic
        fun fromGeneralStatus(generalStatus: String?): CorpOperationStatus =
            entries.firstOrNull { it.statusCode == generalStatus } ?: UNKNOWN
    }
}
