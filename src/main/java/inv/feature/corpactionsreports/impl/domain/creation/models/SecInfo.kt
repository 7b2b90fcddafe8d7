/*
 * Describes one securities account by type and id, with its list of DepoSec entries, and offers
 * value equality, a display string and Parcel support. The parcel holds the type, the id, a count
 * and then each DepoSec inline, and the creator reads them in that order.
 */
package inv.feature.corpactionsreports.impl.domain.creation.models

import android.os.Parcel
import android.os.Parcelable

class SecInfo(
    val accountType: String,
    val accountId: String,
    val depoSecs: List<DepoSec>,
) : Parcelable {

    fun toDisplayString(): String {
        // The id comes before the type, and an empty type leaves "7 ", which trim turns into "7".
        return "$accountId $accountType".trim().trimEnd()
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SecInfo -> false
        this.accountType != other.accountType -> false
        this.accountId != other.accountId -> false
        this.depoSecs != other.depoSecs -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = accountType.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + depoSecs.hashCode()
        return result
    }

    override fun toString(): String {
        return "SecInfo(depoAccType=$accountType, acctId=$accountId, depoSec=$depoSecs)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accountType)
        writeString(accountId)
        writeInt(depoSecs.size)
        depoSecs.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SecInfo> {

        override fun createFromParcel(parcel: Parcel): SecInfo {
            return SecInfo(
                accountType = parcel.readString()!!,
                accountId = parcel.readString()!!,
                depoSecs = List(parcel.readInt()) { DepoSec.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<SecInfo?> {
            return arrayOfNulls(size)
        }
    }
}
