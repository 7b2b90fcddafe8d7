/*
 * Carries a push bottom sheet's campaign id, title and text, plus text, deeplink, style, action
 * and copy value for a higher and a lower button. It hands the
 * UniversalPushBottomSheetDialogFragment class to FragmentDialog. It crosses a Parcel as thirteen
 * nullable strings, which writeToParcel writes and Creator reads back in the same order.
 */
package inv.library.push.impl.presentation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentDialog
import inv.library.push.impl.presentation.fragment.UniversalPushBottomSheetDialogFragment

data class BottomSheetDialog(
    val pushCampaignId: String?,
    val title: String?,
    val text: String?,
    val higherButtonText: String?,
    val higherButtonDeeplink: String?,
    val higherButtonStyle: String?,
    val higherButtonAction: String?,
    val higherButtonCopyValue: String?,
    val lowerButtonText: String?,
    val lowerButtonDeeplink: String?,
    val lowerButtonStyle: String?,
    val lowerButtonAction: String?,
    val lowerButtonCopyValue: String?
) : FragmentDialog(UniversalPushBottomSheetDialogFragment::class) {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in constructor order. readString in createFromParcel is positional, so
     * adding, removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pushCampaignId)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(higherButtonText)
        parcel.writeString(higherButtonDeeplink)
        parcel.writeString(higherButtonStyle)
        parcel.writeString(higherButtonAction)
        parcel.writeString(higherButtonCopyValue)
        parcel.writeString(lowerButtonText)
        parcel.writeString(lowerButtonDeeplink)
        parcel.writeString(lowerButtonStyle)
        parcel.writeString(lowerButtonAction)
        parcel.writeString(lowerButtonCopyValue)
    }

    class Creator : Parcelable.Creator<BottomSheetDialog> {
        /**
         * Reads the strings back by position into the constructor parameters, so the thirteenth
         * read fills lowerButtonCopyValue.
         */
        override fun createFromParcel(parcel: Parcel): BottomSheetDialog =
            BottomSheetDialog(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<BottomSheetDialog?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetDialog> = Creator()
    }
}
