/*
 * Serializable analyst entry with an id, a name and a primary flag.
 */
package inv.feature.infoservice.sollevel.api.domain.model

import java.io.Serializable

data class SolleVelAnalyst(
    val id: String,
    val name: String,
    val isPrimary: Boolean,
) : Serializable
