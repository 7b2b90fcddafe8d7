/*
 * Singleton dialog target that passes a fully qualified dialog class name to FragmentDialog.
 * Parceling writes one int marker, and the creator reads it and returns this same object, so the
 * instance stays the same across a parcel round trip.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog

internal object ProfileChooseAvatarDialogScreen : FragmentDialog(
    fragmentName = "inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog"
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileChooseAvatarDialogScreen> = ParcelCreator()

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfileChooseAvatarDialogScreen> {
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfileChooseAvatarDialogScreen }

        override fun newArray(size: Int) = arrayOfNulls<ProfileChooseAvatarDialogScreen>(size)
    }
}
