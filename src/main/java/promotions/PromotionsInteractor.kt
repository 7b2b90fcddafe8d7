package promotions

import app.promotions.repository.PromotionRepository
import datasource2.VelnoTroMeetingDataSource

/**
 * The promotions feature's domain API: the gift lists the app screens read
 * ([PromotionRepository]) and the promotion screens' requests ([VelnoTroMeetingDataSource]).
 */
interface PromotionsInteractor : PromotionRepository, VelnoTroMeetingDataSource
