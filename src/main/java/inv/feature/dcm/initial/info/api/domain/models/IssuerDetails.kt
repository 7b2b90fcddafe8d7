package inv.feature.dcm.initial.info.api.domain.models

import android.os.Parcel
import android.os.Parcelable

class IssuerDetails(
    val logoUrl: String?,
    val shortName: String,
    val description: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssuerDetails) return false

        if (logoUrl != other.logoUrl) return false
        if (shortName != other.shortName) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logoUrl?.hashCode() ?: 0
        result = 31 * result + shortName.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "IssuerDetails(logoUrl=$logoUrl, shortName=$shortName, description=$description)"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(logoUrl)
        writeString(shortName)
        writeString(description)
    }

    class Creator : Parcelable.Creator<IssuerDetails> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            IssuerDetails(
                logoUrl = readString(),
                shortName = readString()!!,
                description = readString()
            )
        }

        override fun newArray(size: Int): Array<IssuerDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssuerDetails> = Creator()
    }
}
