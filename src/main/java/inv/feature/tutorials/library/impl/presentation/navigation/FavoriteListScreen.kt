/*
 * Describes a navigation destination with no arguments that opens FavoriteListFragment, with one
 * shared instance. Parceling writes one int marker, and restoring returns that same instance, so a
 * restored screen equals the original.
 */
package inv.feature.tutorials.library.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.tutorials.library.impl.presentation.fragment.FavoriteListFragment

 /**
  * The private constructor leaves the companion's instance as the only object the class creates
  * itself.
  */
 class FavoriteListScreen private constructor(): FragmentScreen(FavoriteListFragment::class) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR when it restores a parcel, so it must be
         * exposed as a Java field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteListScreen> = FavoriteListScreenCreator()

        @JvmField
        val instance = FavoriteListScreen()
    }

    class FavoriteListScreenCreator : Parcelable.Creator<FavoriteListScreen> {
        // The screen is a singleton: the marker is consumed and the shared instance returned
        override fun createFromParcel(parcel: Parcel): FavoriteListScreen {
            parcel.readInt()
            return instance
        }

        override fun newArray(size: Int) = arrayOfNulls<FavoriteListScreen>(size)

    }
}
