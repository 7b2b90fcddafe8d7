/*
 * Data class screen that opens IboDetailsErrorFragment with a title, subtitle, image resource id
 * and bond id, flattened into a parcel field by field.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsErrorFragment

public data class IboDetailsErrorScreen(
    public val title: String,
    public val subtitle: String,
    public val imageRes: Int,
    public val bondId: String
) : FragmentScreen(
        IboDetailsErrorFragment::class
    ) {
    override fun describeContents(): Int = 0

    /**
     * The write order title, subtitle, imageRes, bondId is the parcel format; createFromParcel
     * must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(imageRes)
        dest.writeString(bondId)
    }

    public companion object CREATOR : Parcelable.Creator<IboDetailsErrorScreen> {
        override fun createFromParcel(parcel: Parcel): IboDetailsErrorScreen {
            // Named arguments are evaluated in the order written, so the reads happen as title,
            // subtitle, imageRes, bondId regardless of constructor order.
            return IboDetailsErrorScreen(
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                imageRes = parcel.readInt(),
                bondId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<IboDetailsErrorScreen?> {
            return arrayOfNulls(size)
        }
    }
}
