/*
 * Exception whose optional description is also passed on as its message.
 */
package inv.feature.promotions.impl.domain.model

class PromotionException(val description: String?): Exception(description)
