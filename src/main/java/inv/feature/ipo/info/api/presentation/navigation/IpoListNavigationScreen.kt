/*
 * Describes the list navigation screen with one forceReload flag, which is false by default, and
 * makes it Parcelable. writeToParcel stores the flag as an int and CREATOR reads that int back
 * from the same position, so the two must stay in step. Equality depends only on the flag.
 */
package inv.feature.ipo.info.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class IpoListNavigationScreen(
    val forceReload: Boolean = false
) : FragmentScreen(IPO_LIST_NAVIGATION_FRAGMENT) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IpoListNavigationScreen) return false

        if (forceReload != other.forceReload) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: true hashes to 1 and false hashes to 0.
        return if (forceReload) 1 else 0
    }

    override fun toString(): String {
        return "IpoListNavigationScreen(forceReload=$forceReload)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (forceReload) 1 else 0)
    }

    companion object {
        const val IPO_LIST_NAVIGATION_FRAGMENT = "inv.feature.ipo.info.impl.presentation.view.fragment.IpoListNavigationFragment"

        @JvmField
        val CREATOR: Parcelable.Creator<IpoListNavigationScreen> = object : Parcelable.Creator<IpoListNavigationScreen> {
            override fun createFromParcel(source: Parcel): IpoListNavigationScreen {
                return IpoListNavigationScreen(
                    forceReload = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<IpoListNavigationScreen?> = arrayOfNulls(size)
        }
    }
}
