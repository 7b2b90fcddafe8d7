/*
 * Maps settlement text codes to settlement days, with UNKNOWN as the fallback.
 */
package inv.network.entity.enums

import java.util.Locale

enum class InstrumentSettlementType {
    TODAY,
    IN_1_DAY,
    IN_2_DAY,
    UNKNOWN;
    companion object {
        /**
         * Lowercases with the default locale, so T1 and t1 both give IN_1_DAY; T+ or any other
         * text gives UNKNOWN.
         */
        fun fromType(settlementType: String): InstrumentSettlementType =
            when (settlementType.lowercase(Locale.getDefault())) {
                "t0" -> TODAY
                "t1" -> IN_1_DAY
                "t2" -> IN_2_DAY
                else -> UNKNOWN
            }
    }
}
