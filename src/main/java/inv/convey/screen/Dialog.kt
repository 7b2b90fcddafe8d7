/*
 * Base type for dialogs that carry extras and a random UUID dialogId; comparing two dialogs orders
 * them by ascending priority.
 */
package inv.convey.screen

import android.os.Parcelable
import app.extras.ExtrasHolder
import java.util.UUID

abstract class Dialog : Parcelable, Comparable<Dialog>, ExtrasHolder {
    var dialogId: String = UUID.randomUUID().toString()
        internal set

    abstract val priority: Int

    override fun compareTo(other: Dialog): Int {
        return priority.compareTo(other.priority)
    }
}
