package ipoconfig

/** Tells which account types the client may use for IPO orders. */
interface ClientTypeProvider {
    fun isIisAvailable(): Boolean
}
