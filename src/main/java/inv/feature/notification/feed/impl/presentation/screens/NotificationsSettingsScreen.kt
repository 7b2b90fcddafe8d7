/*
 * Defines the notifications settings screen as a single shared destination object; the private
 * constructor leaves the companion's instance as the only one. Parceling writes a placeholder int,
 * and the creator reads it back and hands out that instance. Restored screens are therefore the
 * same object as the original.
 */
package inv.feature.notification.feed.impl.presentation.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.notification.feed.impl.presentation.fragment.NotificationsSettingsFragment

class NotificationsSettingsScreen private constructor() : FragmentScreen(
    NotificationsSettingsFragment::class
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationsSettingsScreen> =
            NotificationsSettingsScreenCreator()

        val instance: NotificationsSettingsScreen = NotificationsSettingsScreen()
    }

    class NotificationsSettingsScreenCreator :
        Parcelable.Creator<NotificationsSettingsScreen> {
        override fun createFromParcel(parcel: Parcel): NotificationsSettingsScreen {
            // Consumes the placeholder so the parcel position matches what writeToParcel produced.
            parcel.readInt()
            return instance
        }

        override fun newArray(size: Int): Array<NotificationsSettingsScreen?> {
            return arrayOfNulls(size)
        }
    }
}
