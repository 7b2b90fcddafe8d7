/*
 * Bundles three non-null strings for a snackbar and makes them Parcelable. writeToParcel writes
 * title, iconStyle and iconResName in that order, and the CREATOR reads them back in the same
 * order. ProfileAccountItem embeds this write and read inside its own parcels, so field order here
 * must stay fixed.
 */
package inv.feature.profile.impl.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileAccountSnackbarInfo(
    val title: String,
    val iconStyle: String,
    val iconResName: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(iconStyle)
        dest.writeString(iconResName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileAccountSnackbarInfo> {

            override fun createFromParcel(parcel: Parcel): ProfileAccountSnackbarInfo {
                return ProfileAccountSnackbarInfo(
                    title = parcel.readString()!!,
                    iconStyle = parcel.readString()!!,
                    iconResName = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProfileAccountSnackbarInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
