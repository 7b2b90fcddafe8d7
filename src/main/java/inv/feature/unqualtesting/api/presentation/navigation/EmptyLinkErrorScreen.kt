/*
 * Declares a stateless screen as one object and names its fragment class to FragmentScreen by a
 * fully qualified string. Its parcel form is a single int, which createFromParcel reads and
 * discards before it returns the same object.
 */
package inv.feature.unqualtesting.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

object EmptyLinkErrorScreen : FragmentScreen(
    fragmentName = "inv.feature.unqualtesting.impl.presentation.view.EmptyLinkErrorFragment",
) {
    /**
     * Made a static field so Android's Parcelable lookup can find CREATOR.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyLinkErrorScreen> =
        object : Parcelable.Creator<EmptyLinkErrorScreen> {
            override fun createFromParcel(parcel: Parcel): EmptyLinkErrorScreen {
                // Singleton: only the presence marker is stored
                parcel.readInt()
                return EmptyLinkErrorScreen
            }

            override fun newArray(size: Int): Array<EmptyLinkErrorScreen?> {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
