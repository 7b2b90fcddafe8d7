package app.market.bond

internal sealed class OpenRequest {
    data class OpenByInstrumentId(val instrumentId: String, val byDeeplink: Boolean, val isToCouponTab: Boolean) : OpenRequest() {
        override fun toString(): String =
            "" + instrumentId + ", byDeeplink=" + byDeeplink + ", isToCouponTab=" + isToCouponTab + ")"
    }

    data class OpenByTickerClasscode(val ticker: String, val classcode: String, val byDeeplink: Boolean, val isToCouponTab: Boolean) :
        OpenRequest()

    object OpenDefault : OpenRequest()
}
