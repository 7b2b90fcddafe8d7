package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import pg.JsonClass
import pg.JsonName

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@JsonClass(generateAdapter = false)
internal data class SolleVelAnalystResponse(
    @JsonName(name = "id") val id: String?,
    @JsonName(name = "name") val name: String?,
    @JsonName(name = "primary") val isPrimary: Boolean?
) {
    companion object
}
