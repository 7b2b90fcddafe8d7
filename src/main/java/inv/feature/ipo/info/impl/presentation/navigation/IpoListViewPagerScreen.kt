/*
 * Describes a navigation screen that opens IpoListViewPagerFragment with an int type. The type is
 * saved to and restored from a Parcel.
 */
package inv.feature.ipo.info.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoListViewPagerFragment

/**
 * When the caller omits type, it defaults to 0. The value is passed through unchanged.
 */
data class IpoListViewPagerScreen(
    val type: Int = 0,
) : FragmentScreen(IpoListViewPagerFragment::class) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<IpoListViewPagerScreen> {
        override fun createFromParcel(parcel: Parcel): IpoListViewPagerScreen {
            // Reads the single int that writeToParcel wrote. For example, a type of 2 is restored
            // as 2.
            return IpoListViewPagerScreen(parcel.readInt())
        }

        override fun newArray(size: Int): Array<IpoListViewPagerScreen?> {
            return arrayOfNulls(size)
        }
    }
}
