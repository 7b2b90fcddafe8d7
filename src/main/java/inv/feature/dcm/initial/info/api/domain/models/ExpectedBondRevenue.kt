package inv.feature.dcm.initial.info.api.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class ExpectedBondRevenue(
    val hint: String?,
    val lowerBound: BigDecimal?,
    val upperBound: BigDecimal
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpectedBondRevenue) return false

        if (hint != other.hint) return false
        if (lowerBound != other.lowerBound) return false
        if (upperBound != other.upperBound) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hint?.hashCode() ?: 0
        result = 31 * result + (lowerBound?.hashCode() ?: 0)
        result = 31 * result + upperBound.hashCode()
        return result
    }

    override fun toString(): String =
        "ExpectedBondRevenue(hint=$hint, lowerBound=$lowerBound, upperBound=$upperBound)"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(hint)
        writeSerializable(lowerBound)
        writeSerializable(upperBound)
    }

    class Creator : Parcelable.Creator<ExpectedBondRevenue> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ExpectedBondRevenue(
                hint = readString(),
                lowerBound = readSerializable() as BigDecimal?,
                upperBound = readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<ExpectedBondRevenue?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpectedBondRevenue> = Creator()
    }
}
