/*
 * Describes a story pack: its ids, optional like/dislike/share flags and states, ordered stories,
 * and quiz answers keyed by integer.
 */
package app.feedback4

import inv.feature.sbercmsservice.api.domain.models.quiz.UserAnswer

data class StoryPack(
    val id: String,
    val campaignId:Long,
    val creativeId:Long,
    val likeable:Boolean?,
    val dislikeable:Boolean?,
    val shareable:Boolean?,
    val isLiked:Boolean?,
    val isDisliked:Boolean?,


    val stories: List<Story>,
    val quizAnswers: Map<Int, UserAnswer?>?
)
