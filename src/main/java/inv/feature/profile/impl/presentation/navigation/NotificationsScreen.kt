/*
 * Singleton navigation target bound to the NotificationsFragment class, made Parcelable so it can
 * be stored in a parcel. Writing stores a single int marker, and reading consumes it and hands
 * back the same object.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment

internal object NotificationsScreen : FragmentScreen(NotificationsFragment::class) {
    @JvmField
    val CREATOR: Parcelable.Creator<NotificationsScreen> = ParcelCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<NotificationsScreen> {
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { NotificationsScreen }

        override fun newArray(size: Int) = arrayOfNulls<NotificationsScreen>(size)
    }
}
