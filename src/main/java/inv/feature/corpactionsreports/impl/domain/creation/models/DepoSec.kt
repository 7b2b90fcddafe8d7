/*
 * Holds a securities type and number with value equality, a display form and Parcel support that
 * writes the type and then the number as two strings.
 */
package inv.feature.corpactionsreports.impl.domain.creation.models

import android.os.Parcel
import android.os.Parcelable

class DepoSec(
    val type: String,
    val number: String
) : Parcelable {

    fun toDisplayString(): String {
        // The number comes first, and trim drops the gap when either part is empty, so number "40"
        // with type "" gives "40".
        return "$number $type".trim()
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is DepoSec -> false
        this.type != other.type -> false
        this.number != other.number -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String {
        return "DepoSec(type=$type, number=$number)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(number)
    }

    companion object CREATOR : Parcelable.Creator<DepoSec> {

        override fun createFromParcel(parcel: Parcel) = DepoSec(
            type = parcel.readString()!!,
            number = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DepoSec?> {
            return arrayOfNulls(size)
        }
    }
}
