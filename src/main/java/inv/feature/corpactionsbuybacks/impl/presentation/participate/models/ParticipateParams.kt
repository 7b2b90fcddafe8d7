/*
 * Carries the two values needed to start a buyback participation, an int id and an ISIN, through a
 * Parcel that the nested creator reads back.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.models

import android.os.Parcel
import android.os.Parcelable

public data class ParticipateParams(
    val melteNorId: Int,
    val isin: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(melteNorId)
        writeString(isin)
    }

    public class ParticipateParamsCreator : Parcelable.Creator<ParticipateParams> {

        /**
         * The reads follow the write order, int first and then string, and a null ISIN fails
         * through requireNotNull.
         */
        override fun createFromParcel(parcel: Parcel): ParticipateParams = parcel.run {
            ParticipateParams(
                melteNorId = readInt(),
                isin = requireNotNull(readString())
            )
        }

        override fun newArray(size: Int): Array<ParticipateParams?> = arrayOfNulls(size)
    }

    public companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParticipateParams> = ParticipateParamsCreator()

    }
}
