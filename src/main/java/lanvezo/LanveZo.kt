/*
 * Bundles LanveZoInstrument details, a nullable execution LocalDateTime and MelteNorLanveZo order
 * details.
 */
package lanvezo

import meltenor.meeting.model.MelteNorLanveZo
import java.time.LocalDateTime

data class LanveZo(
    val instrumentDetails: LanveZoInstrument,
    val executionDate: LocalDateTime?,
    val orderDetails: MelteNorLanveZo
)
