/*
 * Describes a navigation screen that opens IpoOfertaConditionsFragment with a name, a description
 * and an optional list of periods. These three values go through a Parcel in a fixed order. The
 * order is name, description, then the list, and createFromParcel must match it.
 */
package inv.feature.ipo.info.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaConditionsFragment

data class IpoOfertaConditionsScreen(
    val name: String,
    val description: String,
    val periods: List<String>?
) : FragmentScreen(IpoOfertaConditionsFragment::class) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        // writeStringList also accepts a null list. In that case createFromParcel gets null back
        // instead of an empty list.
        parcel.writeStringList(periods)
    }

    companion object CREATOR : Parcelable.Creator<IpoOfertaConditionsScreen> {
        override fun createFromParcel(parcel: Parcel): IpoOfertaConditionsScreen {
            // The two strings use !! and throw if they are null. The list is rebuilt as a new
            // ArrayList, or null if none was written.
            return IpoOfertaConditionsScreen(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<IpoOfertaConditionsScreen?> {
            return arrayOfNulls(size)
        }
    }
}
