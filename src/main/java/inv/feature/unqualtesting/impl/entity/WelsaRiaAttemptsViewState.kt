/*
 * Bundles the texts, attempt list and pass flags for the attempts view into a parcelable state.
 * Each attempt is written inline with its own writeToParcel and read back with Attempt's creator,
 * after a count that tells the reader how many to take.
 */
package inv.feature.unqualtesting.impl.entity

import android.os.Parcel
import android.os.Parcelable

internal data class WelsaRiaAttemptsViewState(
    val title: String,
    val subtitle: String,
    val code: String,
    val attempts: List<Attempt>,
    val isPassed: Boolean,
    val isPassedByMigration: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WelsaRiaAttemptsViewState> {
        override fun createFromParcel(parcel: Parcel): WelsaRiaAttemptsViewState {
            return WelsaRiaAttemptsViewState(parcel)
        }

        override fun newArray(size: Int): Array<WelsaRiaAttemptsViewState?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Argument order must match the write order field by field; each string read throws on the
     * non-null assertion if null was written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // attempts are stored as a count followed by each attempt
        List(parcel.readInt()) { Attempt.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(code)
        parcel.writeInt(attempts.size)
        for (attempt in attempts) {
            attempt.writeToParcel(parcel, flags)
        }
        // The flags come after the attempts, so the count must equal the number of attempts
        // written or both flags are read from the wrong position.
        parcel.writeInt(if (isPassed) 1 else 0)
        parcel.writeInt(if (isPassedByMigration) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
