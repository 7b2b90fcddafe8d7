/*
 * Screen destination that opens NewOperationResultFragment for an OperationDetailInfo. Unlike the
 * serialized models in the sibling screens, this value goes into the Parcel as a Parcelable.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.briritia.api.presentation.model.OperationDetailInfo
import inv.feature.briritia.impl.presentation.fragment.newoperationresult.NewOperationResultFragment

data class NewOperationResultScreen(val data: OperationDetailInfo) :
    FragmentScreen(NewOperationResultFragment::class), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the object's class name before its contents, and the reader uses
        // that name to find the matching creator.
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<NewOperationResultScreen> {
        /**
         * The class loader of this screen is used to resolve OperationDetailInfo's class, and !!
         * enforces the non-null data property.
         */
        override fun createFromParcel(parcel: Parcel) = NewOperationResultScreen(
            parcel.readParcelable(NewOperationResultScreen::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<NewOperationResultScreen?> = arrayOfNulls(size)
    }

}
