package inv.feature.promo.screen.impl.domain.model

/** PromoList under the name that the first commit's imports give it. */
typealias PromoList = inv.feature.promo.screen.impl.presentation.component.PromoList
