/*
 * Saves and restores a chain of screens through a Parcel, writing each screen with its extras and
 * id and rebuilding the list in the same order on read.
 */
package inv.convey.state

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.Screen
import app.parcel.ParcelableUtils

data class StackNavState(
    @JvmField
    val chain: List<Screen>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count, then for each screen: the screen, its extras and its id.
        dest.writeInt(chain.size)
        chain.forEach {
            dest.writeParcelable(it, flags)
            dest.writeBundle(it.extras.getBundle())
            dest.writeString(it.screenId)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StackNavState> {
            override fun createFromParcel(parcel: Parcel): StackNavState {
                // The count comes first, so a chain of 3 reads exactly three groups of screen,
                // extras and id; an empty chain writes only 0.
                val count = parcel.readInt()
                return StackNavState(
                    ArrayList<Screen>(count).apply {
                        repeat(count) {
                            add(
                                (ParcelableUtils.readParcelableWithExtras(parcel, Screen::class.java) as Screen).also {
                                    // Replaces the random id assigned at construction with the
                                    // saved one, so restored screens keep their identity and
                                    // equality; a null id string throws.
                                    it.screenId = parcel.readString()!!
                                }
                            )
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<StackNavState?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val emptyState = StackNavState(emptyList())
    }
}
