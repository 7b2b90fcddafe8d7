/*
 * Carries promotion feedback as two plain strings: a type and a from value.
 */
package app.promotions.model

data class PromotionFeedbackModel(
    val type: String,
    val from: String
)
