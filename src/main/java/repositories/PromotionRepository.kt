package repositories

/** PromotionRepository under the name that the first commit's imports give it. */
typealias PromotionRepository = inv.feature.promotions.impl.domain.repository.PromotionRepository
