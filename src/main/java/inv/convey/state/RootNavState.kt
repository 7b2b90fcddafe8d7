/*
 * Bundles the dialog queue, every stack keyed by an integer id and the id of the current stack
 * into one Parcelable; the stacks and the dialog queue parcel themselves.
 */
package inv.convey.state

import android.os.Parcel
import android.os.Parcelable

data class RootNavState(
    @JvmField
    val dialogState: DialogNavState,
    @JvmField
    val stackStates: MutableMap<Int, StackNavState>,
    @JvmField
    val currentStackId: Int
) : Parcelable {
    /**
     * Layout is dialog state, stack count, then each key followed by its stack, then
     * currentStackId; createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        dialogState.writeToParcel(parcel, flags)
        with(stackStates) {
            parcel.writeInt(size)
            entries.forEach { entry ->
                parcel.writeInt(entry.key)
                entry.value.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(currentStackId)
    }

    /**
     * getValue throws NoSuchElementException when currentStackId has no entry; in defaultState the
     * id -1 resolves to the empty stack.
     */
    val currentStack: StackNavState
        get() = stackStates.getValue(currentStackId)

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RootNavState> {
            override fun createFromParcel(parcel: Parcel): RootNavState {
                return RootNavState(
                    DialogNavState.CREATOR.createFromParcel(parcel),
                    parcel.readInt().let { count ->
                        LinkedHashMap<Int, StackNavState>(count).apply {
                            repeat(count) {
                                put(parcel.readInt(), StackNavState.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<RootNavState?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val defaultState = RootNavState(DialogNavState.emptyState, hashMapOf(-1 to StackNavState.emptyState), -1)
    }
}
