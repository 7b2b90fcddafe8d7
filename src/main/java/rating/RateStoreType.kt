package rating

/**
 * Which rate flow to show. StoreManagerImpl branches on the ordinal, so the order is fixed.
 */
enum class RateStoreType {
    /** Ask the user before opening a store. */
    SUGGEST_RATE,
    /** Open the store chooser right away. */
    OPEN_STORE,
    /** Offer to download the default store. */
    DOWNLOAD_STORE,
    /** Show nothing. */
    NONE,
}
