/*
 * Carries a per-child SparseArray of Parcelable states through a Parcel, alongside the parent view
 * state kept by AbsSavedState.
 */
package inv.design.utils

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import androidx.customview.view.AbsSavedState

class SavedState : AbsSavedState {
    var viewState: SparseArray<Parcelable>? = null

    constructor(superState: Parcelable) : super(superState)

    /**
     * Reads in the order writeToParcel writes: the super constructor reads the parent state first,
     * then the sparse array follows, rebuilt with the given loader.
     */
    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        viewState = source.readSparseArray(loader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(superState, flags)
        out.writeSparseArray(viewState)
    }

    /**
     * The companion must be named CREATOR for Parcel to find it; the loader-less overload passes a
     * null loader.
     */
    companion object CREATOR : Parcelable.ClassLoaderCreator<SavedState> {
        override fun createFromParcel(parcel: Parcel, loader: ClassLoader?) =
            SavedState(parcel, loader)

        override fun createFromParcel(parcel: Parcel) = SavedState(parcel, null)

        override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
    }
}
