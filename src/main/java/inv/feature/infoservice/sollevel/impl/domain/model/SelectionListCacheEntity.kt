/*
 * Wraps a list of SolleVelList selections as one Serializable cache value.
 */
package inv.feature.infoservice.sollevel.impl.domain.model

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList
import java.io.Serializable

data class SelectionListCacheEntity(
    val selections: List<SolleVelList>
) : Serializable
