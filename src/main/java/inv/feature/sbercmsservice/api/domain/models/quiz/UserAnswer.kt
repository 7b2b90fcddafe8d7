/*
 * Holds a component id and whether that answer was correct.
 */
package inv.feature.sbercmsservice.api.domain.models.quiz

import java.io.Serializable

data class UserAnswer(
    val componentId: String,
    val isCorrectAnswer: Boolean,
) : Serializable
