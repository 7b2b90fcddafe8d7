/*
 * Dialog destination that shows AgreementDetailDialog for an AgreementDetailInfo value. The value
 * travels through the Parcel by Java serialization rather than as a Parcelable, so its type must
 * be Serializable.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.briritia.api.presentation.model.AgreementDetailInfo
import inv.feature.briritia.impl.presentation.dialog.agreementdetail.AgreementDetailDialog

data class AgreementDetailDialogScreen(val data: AgreementDetailInfo) : FragmentDialog(
    AgreementDetailDialog::class
), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(data)
    }

    companion object CREATOR : Parcelable.Creator<AgreementDetailDialogScreen> {
        /**
         * readSerializable returns a plain Serializable, and the cast restores the concrete type;
         * anything other than an AgreementDetailInfo at this position makes the cast fail.
         */
        override fun createFromParcel(parcel: Parcel) =
            AgreementDetailDialogScreen(parcel.readSerializable() as AgreementDetailInfo)

        override fun newArray(size: Int): Array<AgreementDetailDialogScreen?> = arrayOfNulls(size)
    }

}
