package inv.feature.infoservice.sollevel.impl.domain.model

import androidx.annotation.Keep
import pg.JsonClass

/**
 * No adapter is generated; SolleVelDataTypeAdapter converts values as lowercase names.
 */
@JsonClass(generateAdapter = false)
@Keep
enum class SolleVelDataType {
    REGULAR,
    THEMATIC
}
