/*
 * Data class screen that opens IboDetailsInfoFragment with optional info text, which is the only
 * value carried through the parcel.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsInfoFragment

public data class IboDetailsInfoScreen public constructor(
    public val infoText: String?,
) : FragmentScreen(IboDetailsInfoFragment::class) {

    /**
     * No-argument form, equal to IboDetailsInfoScreen(null).
     */
    public constructor() : this(null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so an absent text
        // round-trips unchanged.
        dest.writeString(infoText)
    }

    public companion object CREATOR : Parcelable.Creator<IboDetailsInfoScreen> {
        override fun createFromParcel(parcel: Parcel): IboDetailsInfoScreen {
            return IboDetailsInfoScreen(parcel.readString())
        }

        override fun newArray(size: Int): Array<IboDetailsInfoScreen?> {
            return arrayOfNulls(size)
        }
    }
}
