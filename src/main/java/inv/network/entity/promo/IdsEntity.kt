/*
 * Carries campaign and creative ids plus a shared flag, and implements Parcelable by hand so
 * Android can write it to a Parcel and rebuild it.
 */
package inv.network.entity.promo

import android.os.Parcel
import android.os.Parcelable

data class IdsEntity(
    val campaignId: Int,
    val creativeId: Int,
    val isShared: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(campaignId)
            writeInt(creativeId)
            writeInt(if (isShared) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<IdsEntity> {
        override fun createFromParcel(parcel: Parcel): IdsEntity {
            // Reads in the same order writeToParcel writes: campaignId, creativeId, then the flag,
            // where any non-zero int becomes true.
            return IdsEntity(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<IdsEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
