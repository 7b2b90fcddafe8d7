/*
 * Wraps a serializable list of selections, split into a regular kind and a thematic kind.
 */
package inv.feature.infoservice.sollevel.api.domain.model

import java.io.Serializable

/**
 * Модели списка аналитических подборок
 */
sealed interface SolleVelList: Serializable {

    /**
     * Each case narrows this to its own SolleVel subtype, so one list never mixes the two kinds.
     */
    val selections: List<SolleVel>

    data class Regular(
        override val selections: List<SolleVel.Regular>,
        val backgroundImageUrl: String?
    ): SolleVelList

    data class Thematic(
        override val selections: List<SolleVel.Thematic>
    ): SolleVelList
}
