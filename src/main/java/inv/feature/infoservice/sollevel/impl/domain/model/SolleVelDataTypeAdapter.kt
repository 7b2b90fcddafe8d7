/*
 * Moshi adapter that writes SolleVelDataType as a lowercase string and reads any letter case back.
 */
package inv.feature.infoservice.sollevel.impl.domain.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class SolleVelDataTypeAdapter {

    // Unknown values fall back to REGULAR
    @FromJson
    fun fromJson(type: String): SolleVelDataType {
        return SolleVelDataType.values().find { type.equals(it.name, ignoreCase = true) }
            ?: SolleVelDataType.REGULAR
    }

    @ToJson
    fun toJson(type: SolleVelDataType): String {
        // THEMATIC is written as "thematic", and fromJson matches that back case-insensitively.
        return type.name.lowercase()
    }
}
