/*
 * Holds one attempt's date and pass flag as a parcelable, writing both to an Android parcel and
 * reading them back in the same order through the companion creator.
 */
package inv.feature.unqualtesting.impl.entity

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

/**
 * Описание попытки пользователя в не квалификационном тестировании
 * @param date     дата
 * @param isPassed пройден
 */
data class Attempt constructor(
    @JvmField
    val date: ZonedDateTime?,
    val isPassed: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Attempt> {
        override fun createFromParcel(parcel: Parcel): Attempt {
            return Attempt(parcel)
        }

        override fun newArray(size: Int): Array<Attempt?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must mirror writeToParcel: the serializable date first, which may be null, then the
     * pass flag as an int where any non-zero value means true.
     */
    private constructor(parcel: Parcel) : this(
        date = parcel.readSerializable() as ZonedDateTime?,
        isPassed = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeInt(if (isPassed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
