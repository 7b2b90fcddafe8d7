/*
 * Singleton dialog target built from the ProfileAccountsDialog class via FragmentDialog,
 * Parcelable so it can travel in a parcel. One int marker is written and read back, and
 * deserializing always yields this same object.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.profile.impl.presentation.fragment.ProfileAccountsDialog

internal object ProfileAccountsDialogScreen : FragmentDialog(
    fragmentClass = ProfileAccountsDialog::class
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileAccountsDialogScreen> = ParcelCreator()

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfileAccountsDialogScreen> {
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfileAccountsDialogScreen }

        override fun newArray(size: Int) = arrayOfNulls<ProfileAccountsDialogScreen>(size)
    }
}
