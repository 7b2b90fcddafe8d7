/*
 * Describes navigation to a fragment named by its class-name string for one operation, identified
 * by a string id. The id is the sole Parcel payload and the only input to equals, hashCode and
 * toString.
 */
package inv.feature.corpactionsbuybacks.api.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

public class MelteNorOperationDetailsScreen(
    public val operationId: String,
) : FragmentScreen(
    fragmentName = "inv.feature.corpactionsbuybacks.impl.presentation.operation.BuybackOperationDetailsFragment",
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(operationId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelteNorOperationDetailsScreen) return false

        if (operationId != other.operationId) return false

        return true
    }

    override fun hashCode(): Int {
        return operationId.hashCode()
    }

    override fun toString(): String {
        return "MelteNorOperationDetailsScreen(operationId=$operationId)"
    }

    public companion object CREATOR : Parcelable.Creator<MelteNorOperationDetailsScreen> {
        override fun createFromParcel(parcel: Parcel): MelteNorOperationDetailsScreen {
            // readString returns a nullable value, and the !! throws NullPointerException if the
            // parcel holds null at this position; writeToParcel cannot write null here because
            // operationId is non-null.
            return MelteNorOperationDetailsScreen(
                operationId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MelteNorOperationDetailsScreen?> {
            return arrayOfNulls(size)
        }
    }
}
