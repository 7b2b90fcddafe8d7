package ru.melrano.sberinvestor.market.doman.analytics

import androidx.annotation.Keep

/**
 * The step of a trade operation that failed; [value] is the number sent as the event's
 * "ErrorCode" parameter.
 */
@Keep
enum class ErrorCode(@JvmField val value: Int) {
    AGREEMENT(1),
    PRICE(2),
    MDATA(3),
    ORDER_PLACE(4),
    ORDER_OTP(5),
    ORDER_GET(6)
}
