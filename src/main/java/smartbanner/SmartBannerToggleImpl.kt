package smartbanner

/** SmartBannerToggleImpl under the name that the first commit's imports give it. */
typealias SmartBannerToggleImpl = promo.banners.flags.SmartBannerToggleImpl
