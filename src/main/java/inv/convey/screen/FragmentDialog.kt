/*
 * Dialog shown through a DialogFragment identified by its class name, with a fixed priority of 5
 * and extras allocated only on first access.
 */
package inv.convey.screen

import androidx.fragment.app.DialogFragment
import app.extras.ExtrasHolder
import inv.convey.screen.extra.LazyExtrasContainer
import kotlin.reflect.KClass

abstract class FragmentDialog(val fragmentName: String) : Dialog(), ExtrasHolder by LazyExtrasContainer() {
    constructor(fragmentClass: KClass<out DialogFragment>) : this(fragmentClass.java.name)

    override val priority = 5

    /**
     * Equal only for the same runtime class and dialogId; fragmentName and extras play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FragmentDialog
        if (dialogId != other.dialogId) return false
        return true
    }

    override fun hashCode() = fragmentName.hashCode()
}
