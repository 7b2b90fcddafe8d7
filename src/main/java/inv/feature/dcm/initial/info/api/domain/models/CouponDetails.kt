package inv.feature.dcm.initial.info.api.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class CouponDetails(
    val hint: String?,
    val period: String,
    val type: String,
    val rateLowerBound: BigDecimal?,
    val rateUpperBound: BigDecimal
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponDetails) return false

        if (hint != other.hint) return false
        if (period != other.period) return false
        if (type != other.type) return false
        if (rateLowerBound != other.rateLowerBound) return false
        if (rateUpperBound != other.rateUpperBound) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hint?.hashCode() ?: 0
        result = 31 * result + period.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (rateLowerBound?.hashCode() ?: 0)
        result = 31 * result + rateUpperBound.hashCode()
        return result
    }

    override fun toString(): String =
        "CouponDetails(hint=$hint, period=$period, type=$type, rateLowerBound=$rateLowerBound, rateUpperBound=$rateUpperBound)"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(hint)
        writeString(period)
        writeString(type)
        writeSerializable(rateLowerBound)
        writeSerializable(rateUpperBound)
    }

    class Creator : Parcelable.Creator<CouponDetails> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            CouponDetails(
                hint = readString(),
                period = readString()!!,
                type = readString()!!,
                rateLowerBound = readSerializable() as BigDecimal?,
                rateUpperBound = readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<CouponDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponDetails> = Creator()
    }
}
