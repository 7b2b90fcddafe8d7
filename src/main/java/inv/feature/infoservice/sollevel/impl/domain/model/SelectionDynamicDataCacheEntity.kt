/*
 * Wraps a set of SolleVelDynamicData as one Serializable value for caching.
 */
package inv.feature.infoservice.sollevel.impl.domain.model

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData
import java.io.Serializable

data class SelectionDynamicDataCacheEntity(
    val dynamicData: Set<SolleVelDynamicData>
) : Serializable
