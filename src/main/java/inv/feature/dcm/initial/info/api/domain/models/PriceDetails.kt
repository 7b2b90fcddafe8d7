package inv.feature.dcm.initial.info.api.domain.models

import android.os.Parcel
import android.os.Parcelable
import app.money2.Money2
import java.math.BigDecimal

class PriceDetails(
    val hint: String?,
    val nominal: Money2,
    val inPercent: BigDecimal,
    val inPercentMin: BigDecimal?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceDetails) return false

        if (hint != other.hint) return false
        if (nominal != other.nominal) return false
        if (inPercent != other.inPercent) return false
        if (inPercentMin != other.inPercentMin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hint?.hashCode() ?: 0
        result = 31 * result + nominal.hashCode()
        result = 31 * result + inPercent.hashCode()
        result = 31 * result + (inPercentMin?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PriceDetails(hint=$hint, nominal=$nominal, inPercent=$inPercent, inPercentMin=$inPercentMin)"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(hint)
        // Money is written as its amount followed by the currency code
        writeString(nominal.value.toString())
        writeString(nominal.currency.currencyCode)
        writeSerializable(inPercent)
        writeSerializable(inPercentMin)
    }

    class Creator : Parcelable.Creator<PriceDetails> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PriceDetails(
                hint = readString(),
                nominal = Money2(BigDecimal(requireNotNull(readString())), requireNotNull(readString())),
                inPercent = readSerializable() as BigDecimal,
                inPercentMin = readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<PriceDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceDetails> = Creator()
    }
}
