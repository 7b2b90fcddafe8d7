package promo.storage

/**
 * The promo banners' store on the device, as the promo feature binds it; [PromoBannerPreferences]
 * opens its preferences file.
 */
interface GiftDelegate
