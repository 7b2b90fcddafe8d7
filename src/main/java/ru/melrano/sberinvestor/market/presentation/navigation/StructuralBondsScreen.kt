/*
 * Singleton navigation target that opens StructuralBondsFragment by class name. It parcels a
 * single int so that writing and reading stay symmetric.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

object StructuralBondsScreen : FragmentScreen("ru.melrano.sberinvestor.market.view.difficult.StructuralBondsFragment") {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The object holds no state. createFromParcel reads this int and discards it, so both
        // sides must change together.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<StructuralBondsScreen> {

        override fun createFromParcel(source: Parcel): StructuralBondsScreen {

            source.readInt()

            // The existing singleton is returned, so unparcelling never creates a second instance.
            return StructuralBondsScreen
        }

        override fun newArray(size: Int) = arrayOfNulls<StructuralBondsScreen?>(size)
    }
}
