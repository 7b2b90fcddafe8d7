package promoaccess

/** MarketPromoBannerViewModelDeps under the name that the first commit's imports give it. */
typealias MarketPromoBannerViewModelDeps = promobanner.MarketPromoBannerViewModelDeps
