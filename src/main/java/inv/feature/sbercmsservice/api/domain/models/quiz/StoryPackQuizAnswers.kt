/*
 * Holds a user's quiz answers for one campaign and creative, keyed by an integer page.
 */
package inv.feature.sbercmsservice.api.domain.models.quiz

import java.io.Serializable

data class StoryPackQuizAnswers(
    val campaignId: Int,
    val creativeId: Int,
    val pageToAnswer: MutableMap<Int, UserAnswer>,
) : Serializable
