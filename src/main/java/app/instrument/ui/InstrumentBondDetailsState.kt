/*
 * Carries a bond's details as display strings, plus an optional ESG principle and a coupon type
 * held as ResourceText; EMPTY is one shared instance with blank values.
 */
package app.instrument.ui

import app.clicks2.ResourceText
import app.instrument4.EsgPrinciple

data class InstrumentBondDetailsState(
    val dividends: String,
    val esgPrinciple: EsgPrinciple?,
    val faceValue: String,
    val couponType: ResourceText,
    val couponPeriod: String,
    val nextCoupon: String,
    val couponValue: String,
    val accrued: String,
    val issueDate: String,
    val maturityDate: String,
    val offerDate: String
) {
    companion object {
        @JvmField
        val EMPTY = InstrumentBondDetailsState(
            "", null,
            faceValue = "", couponType = ResourceText.PlainText(""),
            couponPeriod = "",
            nextCoupon = "",
            couponValue = "",
            accrued = "",
            issueDate = "",
            maturityDate = "",
            offerDate = ""
        )
    }
}
