package inv.feature.infoservice.sollevel.impl.domain.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * No adapter is generated; SolleVelDataTypeAdapter converts values as lowercase names.
 */
@JsonClass(generateAdapter = false)
@Keep
enum class SolleVelDataType {
    REGULAR,
    THEMATIC
}
