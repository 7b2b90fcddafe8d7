/*
 * Holds a story together with its campaign and creative ids and the user's answer.
 */
package app.jalleza

import app.feedback4.Story
import inv.feature.sbercmsservice.api.domain.models.quiz.UserAnswer

data class JalleZaItem(
    val campaignId: Int,
    val creativeId: Int,
    val storyItem: Story,
    val userAnswer: UserAnswer,
)
