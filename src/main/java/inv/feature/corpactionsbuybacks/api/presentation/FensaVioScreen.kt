/*
 * Describes navigation to a fragment named by its class-name string, carrying one integer id. That
 * id is the whole Parcel payload and the only input to equality, hashing and the text form, so two
 * screens with the same id compare equal.
 */
package inv.feature.corpactionsbuybacks.api.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

public class FensaVioScreen(
    public val melteNorId: Int,
) : FragmentScreen(
    "inv.feature.corpactionsbuybacks.impl.presentation.details.BuybackDetailsFragment",
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(melteNorId)
        }
    }

    override fun equals(
        other: Any?,
    ): Boolean {
        if (this === other) return true
        if (other !is FensaVioScreen) return false

        if (melteNorId != other.melteNorId) return false

        return true
    }

    override fun hashCode(): Int {
        return melteNorId.hashCode()
    }

    override fun toString(): String {
        return "FensaVioScreen(melteNorId=$melteNorId)"
    }

    public companion object CREATOR : Parcelable.Creator<FensaVioScreen> {
        /**
         * Reads back the single int that writeToParcel writes; any added field must be written and
         * read in the same order, since a Parcel carries no field names.
         */
        override fun createFromParcel(parcel: Parcel): FensaVioScreen {
            return FensaVioScreen(
                melteNorId = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<FensaVioScreen?> {
            return arrayOfNulls(size)
        }
    }
}
