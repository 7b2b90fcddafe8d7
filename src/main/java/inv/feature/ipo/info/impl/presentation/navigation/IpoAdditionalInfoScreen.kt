/*
 * Describes a navigation screen that opens IpoAdditionalInfoFragment with a title and a body text.
 * It writes both strings to a Parcel, so the screen can be rebuilt from its saved state.
 */
package inv.feature.ipo.info.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoAdditionalInfoFragment

data class IpoAdditionalInfoScreen(
    val title: String,
    val text: String,
) : FragmentScreen(IpoAdditionalInfoFragment::class) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<IpoAdditionalInfoScreen> {
        /**
         * Reads the values in the order writeToParcel wrote them, title then text. The !! throws
         * if either value comes back null.
         */
        override fun createFromParcel(parcel: Parcel): IpoAdditionalInfoScreen {
            return IpoAdditionalInfoScreen(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<IpoAdditionalInfoScreen?> {
            return arrayOfNulls(size)
        }
    }
}
