package draralia

/** PromoBannerViewModel under the name that the first commit's imports give it. */
internal typealias PromoBannerViewModel = inv.feature.portfolio.promo.presentation.delegate.PromoBannerViewModel
