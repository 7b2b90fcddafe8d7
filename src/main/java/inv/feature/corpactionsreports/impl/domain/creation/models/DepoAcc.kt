/*
 * Holds a report account's details plus a money flag and moves them through an Android Parcel,
 * with value equality over both fields. The parcel layout is the nested details first and then the
 * flag as an int, and the creator reads them back in that same order.
 */
package inv.feature.corpactionsreports.impl.domain.creation.models

import android.os.Parcel
import android.os.Parcelable

import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts.ReportAccDetails

class DepoAcc(
    val details: ReportAccDetails,
    val hasMoney: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is DepoAcc -> false
        this.details != other.details -> false
        this.hasMoney != other.hasMoney -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = details.hashCode()
        // Mixes the flag in as 1 or 0, so true adds 1 to 31 times the details hash.
        result = 31 * result + (if (hasMoney) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DepoAcc(details=$details, hasMoney=$hasMoney)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        details.writeToParcel(dest, flags)
        dest.writeInt(if (hasMoney) 1 else 0)
    }


    companion object CREATOR : Parcelable.Creator<DepoAcc> {

        override fun createFromParcel(parcel: Parcel) = DepoAcc(
            details = ReportAccDetails.CREATOR.createFromParcel(parcel),
            hasMoney = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<DepoAcc?> {
            return arrayOfNulls(size)
        }
    }
}
