/*
 * Describes a dialog destination that carries a title and a text, and makes it Parcelable by hand:
 * writeToParcel stores the title, then the text, and the nested creator reads them back in that
 * same order.
 */
package inv.feature.obbebex.detail.api.presentation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentDialog

data class ObbeBexDetailParameterScreen(
    val title: String,
    val text: String
): FragmentDialog(
    fragmentName = "inv.feature.margintrade.detail.impl.presentation.detail.ObbeBexDetailHintDialogFragment"
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObbeBexDetailParameterScreen> = ParameterScreenCreator()
    }

    class ParameterScreenCreator : Parcelable.Creator<ObbeBexDetailParameterScreen> {
        override fun newArray(size: Int): Array<ObbeBexDetailParameterScreen?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): ObbeBexDetailParameterScreen {
            // Reads in the order writeToParcel wrote; each `!!` throws if the parcel holds a null
            // string at that spot.
            return ObbeBexDetailParameterScreen(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0
}
