/*
 * Saves and restores the dialog queue through a Parcel, writing each dialog with its extras and id
 * and rebuilding the list in the same order on read.
 */
package inv.convey.state

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.Dialog
import app.parcel.ParcelableUtils

data class DialogNavState(
    @JvmField
    val queue: List<Dialog>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count, then for each dialog: the dialog, its extras and its id.
        dest.writeInt(queue.size)
        queue.forEach {
            dest.writeParcelable(it, flags)
            dest.writeBundle(it.extras.getBundle())
            dest.writeString(it.dialogId)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogNavState> {
            override fun createFromParcel(parcel: Parcel): DialogNavState {
                // The count comes first, so a queue of 2 reads exactly two groups of dialog,
                // extras and id; an empty queue writes only 0.
                val count = parcel.readInt()
                return DialogNavState(
                    ArrayList<Dialog>(count).apply {
                        repeat(count) {
                            add(
                                (ParcelableUtils.readParcelableWithExtras(parcel, Dialog::class.java) as Dialog).also {
                                    // Replaces the random id assigned at construction with the
                                    // saved one, so restored dialogs keep their identity and
                                    // equality; a null id string throws.
                                    it.dialogId = parcel.readString()!!
                                }
                            )
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<DialogNavState?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val emptyState = DialogNavState(emptyList())
    }
}
