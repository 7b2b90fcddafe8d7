package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * AllSubsInstrumentsListRq params
 */
data class AllSubsInstrumentsListRq(
    val rqUid: String,
    val rqTm: String,
    val instrumentId: Optional<Int?> = Optional.Absent,
    val instrumentIdString: Optional<String?> = Optional.Absent,
    val ticker: Optional<String?> = Optional.Absent,
    val classCode: Optional<String?> = Optional.Absent
)
