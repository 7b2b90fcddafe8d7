package ipoconfig

/**
 * The IPO feature's switches.
 */
interface IpoFeatureToggles {
    /** Offering details come from the V11 endpoint. */
    fun isIpoV11Enabled(): Boolean

    /** The V11 endpoint is used whatever isIpoV11Enabled says. */
    fun isIpoV11Forced(): Boolean

    /** Orders may be placed from an individual investment account. */
    fun isIisEnabled(): Boolean

    /** The market's "new on exchange" section shows the initial offerings. */
    fun isNewOnExchangeEnabled(): Boolean

    /** The IPO list shows the 2024 layout: the promo app bar over the tabs. */
    fun isNewIpoListEnabled(): Boolean
}
