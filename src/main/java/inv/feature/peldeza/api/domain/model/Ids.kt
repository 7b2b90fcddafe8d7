/*
 * Holds a campaign id, a creative id and a shared flag, and can be passed through a Parcel or
 * through Java serialization.
 */
package inv.feature.peldeza.api.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Ids(val campaignId: Int, val creativeId: Int, val isShared: Boolean) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(campaignId)
        parcel.writeInt(creativeId)
        // The Boolean is written as an Int, 1 or 0, which is read back with nonzero meaning true.
        parcel.writeInt(if (isShared) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Ids> {
        override fun createFromParcel(parcel: Parcel): Ids {
            // Arguments are evaluated left to right, so the three reads follow the write order.
            return Ids(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Ids?> {
            return arrayOfNulls(size)
        }
    }
}
