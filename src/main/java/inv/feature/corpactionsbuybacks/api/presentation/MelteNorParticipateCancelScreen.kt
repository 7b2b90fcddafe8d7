/*
 * Describes navigation to a fragment named by its class-name string, carrying a
 * MelteNorParticipateCancelParams value. Parceling is delegated to the params: writeToParcel
 * writes their fields inline, and CREATOR rebuilds them through the params' own CREATOR. Equality
 * and hashing follow the params' field-by-field equals and hashCode.
 */
package inv.feature.corpactionsbuybacks.api.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsbuybacks.api.presentation.models.participate.MelteNorParticipateCancelParams

public class MelteNorParticipateCancelScreen(
    public val params: MelteNorParticipateCancelParams,
) : FragmentScreen(
    fragmentName = "inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateCancelFragment",
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The params' fields are written inline with no type header, so the reader has to go
            // straight through MelteNorParticipateCancelParams.CREATOR at the same parcel
            // position, as createFromParcel does.
            params.writeToParcel(this, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelteNorParticipateCancelScreen) return false

        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }

    override fun toString(): String {
        return "MelteNorParticipateCancelScreen(params=$params)"
    }

    public companion object CREATOR : Parcelable.Creator<MelteNorParticipateCancelScreen> {
        override fun createFromParcel(parcel: Parcel): MelteNorParticipateCancelScreen {
            return MelteNorParticipateCancelScreen(
                params = MelteNorParticipateCancelParams.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<MelteNorParticipateCancelScreen?> {
            return arrayOfNulls(size)
        }
    }
}
